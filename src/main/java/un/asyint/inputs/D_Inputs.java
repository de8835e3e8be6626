/*
 * Builds the processing program inputs document. It holds a key and a WDE date, an AUT/PRG code
 * and description, and a PRG set with a company and a registration reference. It also holds a DAT
 * validity period, a TMP staging block for one tariff line, and the numbered INT list of DS_INT
 * items. Rules fill descriptions from historized lookup tables when codes change, date those
 * lookups from WDE, attach company and tariff finders, make the program and company codes
 * mandatory, and check the validity dates.
 */
package un.asyint.inputs;

import so.i18n.IntlObj;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.Rule;
import so.kernel.core.rules.KR_DataMandatory;

import un.kernel.core.KDocument;
import un.kernel.core.rules.KR_HTConnectorFactory;
import un.kernel.core.rules.KR_HTSetDateFactory;

public class D_Inputs extends KDocument implements C_Inputs {
	
	private static final long serialVersionUID = -7597916005734203184L;
	
	
	
	/**
	 * Guards define_CrossImplHTModel so that the four history tables are registered only on its
	 * first call on this instance.
	 */
	boolean historizeModelDefined = false;
	
	public D_Inputs() {
		super("Processing Program Inputs");
	}
	

	public void define_DataModel() {
		
	    key(INSTANCE_ID);
		add(WDE).setDateType();
		
		seg(C_Inputs.AUT).seg(C_Inputs.PRG).add(C_Inputs.COD);
		ds(C_Inputs.AUT).ds(C_Inputs.PRG).add(C_Inputs.DSC);
		
		
		DataSet prg=  seg(C_Inputs.PRG);
		
		prg.seg(C_Inputs.CMP).add(C_Inputs.COD);
		prg.ds(C_Inputs.CMP).add(C_Inputs.NAM);
		
		
		seg(C_Inputs.DAT).add(C_Inputs.BEG).setDateType();
		ds(C_Inputs.DAT).add(C_Inputs.END).setDateType();
		
		prg.seg(C_Inputs.REG).add(C_Inputs.YER);
		prg.ds(C_Inputs.REG).add(C_Inputs.SER);	
		prg.ds(C_Inputs.REG).add(C_Inputs.NBR);
		
		
		
		// TMP repeats the DS_INT layout field by field, so a layout change has to be made in both
		// places.
		DataSet tmp=  seg(C_Inputs.TMP);
		  DataSet tar=  tmp.seg(C_Inputs.TAR);
	      tar.add(C_Inputs.COD);
	      tar.add(C_Inputs.SPC);
		  tar.add(C_Inputs.DSC);  
	      tar.add(C_Inputs.TMP);
		  tar.seg(C_Inputs.ADD).add(C_Inputs.DSC);
		  tar.seg(C_Inputs.SUP).add(C_Inputs.COD);
    	  tar.ds(C_Inputs.SUP).add(C_Inputs.NAM);
    	  tmp.seg(C_Inputs.UOW).add(C_Inputs.COD);
    	  tmp.ds(C_Inputs.UOW).add(C_Inputs.NAM);
          
          // Each INT item receives this document and keeps it in its transient gen field.
          numberedItm(C_Inputs.INT, new DS_INT(this));
		  
  
	}
	
	public void define_DataInformation() {
		
	}

	
	
	public void define_AttachedFinderRule() {
		
			String cmpbName = "Company";
			DataSet cmp = ds(C_Inputs.PRG).ds(C_Inputs.CMP);
			cmp.de(C_Inputs.COD).setAttachedFinder(cmpbName, "cmpcode", lng("Company"));
			
			// Both the company finder and the tariff finder get R_Init_Finder_Historized with this
			// document's WDE field.
			cmp.de(C_Inputs.COD).getAttachedFinder().addRule(new R_Init_Finder_Historized(de(WDE)));
			
			String tarbName = "TarTab";
			
			DataSet tar = ds(C_Inputs.TMP).ds(C_Inputs.TAR);
			tar.de(C_Inputs.COD).setAttachedFinder(tarbName, "tarcode", lng("Tariff Code"));
			
			tar.de(C_Inputs.COD).getAttachedFinder().addRule(new R_Init_Finder_Historized(de(WDE)));
			
			tar.de(C_Inputs.COD).getAttachedFinder().addRule(new R_FillHscNb2FromAttachedFinder(tar.de(C_Inputs.TMP)));
			if(tar.de(C_Inputs.TMP).getContentString()!=tar.de(C_Inputs.COD).getContentString()) {
				System.out.println("D_Inputs Print Data"+ tar.de(C_Inputs.COD).getContentString());
				
			}
			tar.de(C_Inputs.COD).addRule(new R_FillCommCode(tar), KernelEventConstants.DATA_CHANGED);
			
	   }
	
	public void define_FinderModel() {
		
		define_Finder(F_Inputs.finder);
		
		
	}
	
	public void define_CrossImplHTModel() {
		
		if(!historizeModelDefined) {
			defineHistorizedTable(C_Inputs.CMP_TAB, C_Inputs.CMP_TAB_EVENT);
			defineHistorizedTable(C_Inputs.TAR_TAB, C_Inputs.TAR_TAB_EVENT);
			defineHistorizedTable(C_Inputs.UOM_TAB, C_Inputs.UOM_TAB_EVENT);
			defineHistorizedTable(C_Inputs.PRG_TAB, C_Inputs.PRG_TAB_EVENT);
			
			historizeModelDefined = true; 
		}
	}

	

	
	public void define_ClientBusinessRule() {
		
		// The simple name resolves to R_Init_Document in this package. It runs on DOCUMENT_INIT,
		// not on the GUI_DOCUMENT_INIT that D_Serial uses.
		addRule(new R_Init_Document(), KernelEventConstants.DOCUMENT_INIT);
		
		// Each verification of WDE triggers two set-date rules, one for UOM_TAB and one for
		// PRG_TAB, each with its own new DataField.
		Rule rule1 = KR_HTSetDateFactory.getSetDateRule(this,C_Inputs.UOM_TAB, new DataField());
		de(C_Inputs.WDE).addRule(rule1, KernelEventConstants.DATA_VERIFY);
		
		Rule rule2 = KR_HTSetDateFactory.getSetDateRule(this,C_Inputs.PRG_TAB, new DataField());
		de(C_Inputs.WDE).addRule(rule2, KernelEventConstants.DATA_VERIFY);
		
		Rule ruleTarget1 = KR_HTConnectorFactory.getHTConnectorRule(this, C_Inputs.UOM_TAB, 0, 
    			C_Inputs.UOM_COD, ds(C_Inputs.TMP).ds(C_Inputs.TAR).ds(C_Inputs.SUP).de(C_Inputs.NAM), C_Inputs.UOM_DSC);
	   	ds(C_Inputs.TMP).ds(C_Inputs.TAR).ds(C_Inputs.SUP).de(C_Inputs.COD).addRule(
    			ruleTarget1, 
    			KernelEventConstants.DATA_CHANGED);
    	
    	Rule ruleTarget2 = KR_HTConnectorFactory.getHTConnectorRule(this, C_Inputs.UOM_TAB, 0, 
    			C_Inputs.UOM_COD, ds(C_Inputs.TMP).ds(C_Inputs.UOW).de(C_Inputs.NAM), C_Inputs.UOM_DSC);
    	ds(C_Inputs.TMP).ds(C_Inputs.UOW).de(C_Inputs.COD).addRule(
    			ruleTarget2, 
    			KernelEventConstants.DATA_CHANGED);
    	
    	// ruleTarget3 and ruleTarget4 both hang on AUT/PRG/COD, so one change there fires both
    	// PRG_TAB rules: one with PRG_NAM and AUT/PRG/DSC, the other with CMP_COD and PRG/CMP/COD.
    	Rule ruleTarget3 = KR_HTConnectorFactory.getHTConnectorRule(this, C_Inputs.PRG_TAB, 0, C_Inputs.PRG_COD , ds(C_Inputs.AUT).ds(C_Inputs.PRG).de(C_Inputs.DSC), C_Inputs.PRG_NAM);
		ds(C_Inputs.AUT).ds(C_Inputs.PRG).de(C_Inputs.COD).addRule(ruleTarget3, KernelEventConstants.DATA_CHANGED);
    	
		Rule ruleTarget4 = KR_HTConnectorFactory.getHTConnectorRule(this, C_Inputs.PRG_TAB, 0, C_Inputs.PRG_COD , ds(C_Inputs.PRG).ds(C_Inputs.CMP).de(C_Inputs.COD), C_Inputs.CMP_COD);
    	ds(C_Inputs.AUT).ds(C_Inputs.PRG).de(C_Inputs.COD).addRule(ruleTarget4, KernelEventConstants.DATA_CHANGED);
    		    	
		// The mandatory checks are added before the finder rules, and the validity-date checks are
		// added last.
		define_Configuration_Rules();
		
		define_AttachedFinderRule();
		
		// BEG and END each get their own R_ChkValidityDates_OC_New instance, run on DATA_VERIFY.
		ds(C_Inputs.DAT).de(C_Inputs.BEG).addRule(new R_ChkValidityDates_OC_New(), KernelEventConstants.DATA_VERIFY);
		ds(C_Inputs.DAT).de(C_Inputs.END).addRule(new R_ChkValidityDates_OC_New(), KernelEventConstants.DATA_VERIFY);
		
	}
	
	
	/**
	 * Requires both the AUT/PRG program code and the PRG/CMP company code to be filled when they
	 * are verified.
	 */
	private void define_Configuration_Rules() 
	{
		   ds(C_Inputs.AUT).ds(C_Inputs.PRG).de(C_Inputs.COD).addRule
			   (KR_DataMandatory.sharedInstance(), KernelEventConstants.DATA_VERIFY);
		   ds(C_Inputs.PRG).ds(C_Inputs.CMP).de(C_Inputs.COD).addRule
		   (KR_DataMandatory.sharedInstance(), KernelEventConstants.DATA_VERIFY);
	}
	
	private static String lng(String property) {
		   return IntlObj.createMessage("un.asyint", property);
	}

			
}
