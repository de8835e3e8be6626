/*
 * Top-level product datasheet document. It builds the data model and owns the numbered INT and COP
 * sub-documents; the model covers the key, the working date WDE, the program with company,
 * registration and COP numbers, validity dates, tariff, unit of weight and authorisation.
 * define_ClientBusinessRule wires document initialisation, add/delete actions for both
 * sub-document lists, connectors that fill descriptions from historized tables, WDE-dated finders,
 * mandatory checks and validity-date checks. Those rules look up the segments and INT/COP sets
 * that define_DataModel creates, so the model must be defined first.
 */
package un.asyint.datasheet;

import so.i18n.IntlObj;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.Rule;
import so.kernel.core.rules.KR_DataMandatory;
import so.kernel.core.rules.KR_NumberedSubDocumentManager;

import un.kernel.core.KDocument;
import un.kernel.core.rules.KR_HTConnectorFactory;
import un.kernel.core.rules.KR_HTSetDateFactory;

/**
 * Datasheet Model
 */

public class D_Datasheet extends KDocument implements C_Datasheet{

	private static final long serialVersionUID = -7597916005734203184L;	

	private DataSet ds;
	/**
	 * Guards define_CrossImplHTModel so the four historized tables are declared only once per
	 * instance, however often it is called.
	 */
	boolean historizeModelDefined=false;

	public D_Datasheet(){
		super("Product DataSheet");
	}	

	public void define_DataModel(){
		 this.key(INSTANCE_ID);
		 this.add(TMP);
		
		 // WDE is the working date: the company and tariff finders take their date from it, and
		 // the set-date rules for the unit and program tables are attached to its verification.
		 DataField wdate = this.add("WDE");
		 wdate.setDateType();
		 
		 DataSet prg=this.seg(PRG);
			prg.seg("CMP").add("COD");
			prg.ds("CMP").add("NAM");
		 this.seg("DAT").add("BEG").setDateType();
		 this.ds("DAT").add("END").setDateType();
		 
		 prg.seg("REG").add("YER");
		 prg.ds("REG").add("SER");
		 prg.ds("REG").add("NBR");
			
		 prg.seg("COP").add("NB1");
		 prg.ds("COP").add("NB2");
		 prg.ds("COP").add("NB5");
			 
			 
		DataSet tar=this.seg("TAR");
		tar.add("COD");
		tar.add("SPC");
		tar.add("DSC");
		tar.add("TMP");
		tar.seg("ADD").add("DSC");
		tar.seg("SUP").add("COD");
		tar.ds("SUP").add("NAM");

		DataSet ref=this.seg("UOW");
		ref.add("COD");
		this.ds("UOW").add("NAM");

		this.seg("AUT").seg("REG").add("YER");
		this.ds("AUT").ds("REG").add("SER");
		this.ds("AUT").ds("REG").add("NBR");
		this.ds("AUT").ds("REG").add("INF");
		this.ds("AUT").ds("REG").add("TMP");
		this.ds("AUT").seg("PRG").add("COD");
		this.ds("AUT").ds("PRG").add("DSC");

		 // Each sub-document receives this document as owner; define_ClientBusinessRule later
		 // casts the INT and COP sets to KNumberedSubDataSet.
		 numberedItm("INT", new DS_INT(this));
		 numberedItm("COP", new DS_COP(this));
	}
	
	public void define_DataInformation(){
	}
	
	public void define_AttachedFinderRule(){
		String cmpb = "Company";	
		DataSet cmp=this.ds("PRG").ds("CMP");
		cmp.de("COD").setAttachedFinder(cmpb, "cmpcode",lng("Company"));
		// Company and tariff finders both start from the WDE date. The tariff finder also gets a
		// rule targeting TAR.TMP, and a tariff code change runs R_FillCommCode on the whole TAR
		// segment.
		cmp.de("COD").getAttachedFinder().addRule(new R_Init_Finder_Historized(this.de("WDE")));

		String tarb = "TarTab";
		DataSet tar=this.ds("TAR");
		tar.de("COD").setAttachedFinder(tarb, "tarcode",lng("Tariff Code"));
		tar.de("COD").getAttachedFinder().addRule(new R_Init_Finder_Historized(this.de("WDE")));
		tar.de("COD").getAttachedFinder().addRule(new R_FillHscNb2FromAttachedFinder(tar.de("TMP")));
		if (tar.de("TMP").getContentString()!=tar.de("COD").getContentString())
			System.out.println("D_Datasheet Print Data"+tar.de("COD").getContentString());
		tar.de("COD").addRule(new R_FillCommCode(tar), KernelEventConstants.DATA_CHANGED);
	}
	
	public void define_FinderModel(){
		define_Finder(F_Datasheet.finder);
	}
	
	public void define_CrossImplHTModel() {
		if (!historizeModelDefined) {
		defineHistorizedTable(CMP_TAB,CMP_TAB_EVENT);
		defineHistorizedTable(TAR_TAB,TAR_TAB_EVENT);
		defineHistorizedTable(UOM_TAB,UOM_TAB_EVENT);
		defineHistorizedTable(PRG_TAB,PRG_TAB_EVENT);
		historizeModelDefined=true;
		}
	}
	
	public void define_ClientBusinessRule(){
		this.addRule(new R_Init_Document(), KernelEventConstants.DOCUMENT_INIT);
		
		Rule ruleMandatory = new R_MandatoryData();
		ds("TAR").de("COD").addRule(ruleMandatory, KernelEventConstants.DATA_CHANGED);		

		// INT = 1025 , DEL = 1026
		KR_NumberedSubDocumentManager ruleINT = new KR_NumberedSubDocumentManager((KNumberedSubDataSet) ds("INT"),ACT_INT_NEW,ACT_INT_DEL);
		// One manager per list serves both its new and its delete action code, so the same
		// instance is registered twice on the document. The cast throws ClassCastException unless
		// ds("INT") or ds("COP") is the numbered set made by numberedItm.
		this.addRule(ruleINT, ACT_INT_NEW);
		this.addRule(ruleINT, ACT_INT_DEL);		
		// COP = 1029 , DEL = 1030
		KR_NumberedSubDocumentManager ruleCOP = new KR_NumberedSubDocumentManager((KNumberedSubDataSet) ds("COP"),ACT_COP_NEW,ACT_COP_DEL);
		this.addRule(ruleCOP, ACT_COP_NEW);
		this.addRule(ruleCOP, ACT_COP_DEL);
		
		// Each set-date rule receives a fresh DataField not attached to the model; both rules run
		// on WDE verification, one for the unit table and one for the program table.
		Rule rule1=KR_HTSetDateFactory.getSetDateRule(this, UOM_TAB,new DataField());
		de("WDE").addRule(rule1,KernelEventConstants.DATA_VERIFY);
		Rule rule2=KR_HTSetDateFactory.getSetDateRule(this, PRG_TAB,new DataField());
		de("WDE").addRule(rule2,KernelEventConstants.DATA_VERIFY);

		Rule ruleTarget1 = KR_HTConnectorFactory.getHTConnectorRule(this, UOM_TAB, 0, UOM_COD,this.ds("TAR").ds("SUP").de("NAM"), "UOM_DSC");
		this.ds("TAR").ds("SUP").de("COD").addRule(ruleTarget1,KernelEventConstants.DATA_CHANGED);
		Rule ruleTarget2 = KR_HTConnectorFactory.getHTConnectorRule(this, UOM_TAB, 0, UOM_COD,this.ds("UOW").de("NAM"), "UOM_DSC");
		this.ds("UOW").de("COD").addRule(ruleTarget2,KernelEventConstants.DATA_CHANGED);
		// Both program connectors hang on AUT.PRG.COD. One targets AUT.PRG.DSC with the PRG_DSC
		// column, the other targets PRG.CMP.COD with the CMP_COD column, so choosing a program
		// also sets the company code.
		Rule ruleTarget3 = KR_HTConnectorFactory.getHTConnectorRule(this, PRG_TAB, 0, PRG_COD,this.ds("AUT").ds("PRG").de("DSC"), PRG_NAM);
		this.ds("AUT").ds("PRG").de("COD").addRule(ruleTarget3,KernelEventConstants.DATA_CHANGED);
		Rule ruleTarget4 = KR_HTConnectorFactory.getHTConnectorRule(this, PRG_TAB, 0, PRG_COD,this.ds("PRG").ds("CMP").de("COD"), CMP_COD);
		this.ds("AUT").ds("PRG").de("COD").addRule(ruleTarget4,KernelEventConstants.DATA_CHANGED);
		
		// Mandatory checks are added before the finder setup, so the tariff code ends up with
		// R_MandatoryData on change and KR_DataMandatory on verify.
		define_Configuration_Rules();
		define_AttachedFinderRule();

		// Each of the four fields gets its own R_ChkValidityDates_OC_New instance, so verifying
		// the tariff code, SPC, start date or end date each runs the validity check.
		ds("TAR").de("COD").addRule(new R_ChkValidityDates_OC_New(), KernelEventConstants.DATA_VERIFY);
		ds("TAR").de("SPC").addRule(new R_ChkValidityDates_OC_New(), KernelEventConstants.DATA_VERIFY);
		ds("DAT").de("BEG").addRule(new R_ChkValidityDates_OC_New(), KernelEventConstants.DATA_VERIFY);
		ds("DAT").de("END").addRule(new R_ChkValidityDates_OC_New(), KernelEventConstants.DATA_VERIFY);
	}
	
	private void define_Configuration_Rules(){
		ds("TAR").de("COD").addRule(KR_DataMandatory.sharedInstance(),KernelEventConstants.DATA_VERIFY);
		ds("TAR").de("SPC").addRule(KR_DataMandatory.sharedInstance(),KernelEventConstants.DATA_VERIFY);
		ds("TAR").ds("ADD").de("DSC").addRule(KR_DataMandatory.sharedInstance(),KernelEventConstants.DATA_VERIFY);
		ds("AUT").ds("PRG").de("COD").addRule(KR_DataMandatory.sharedInstance(),KernelEventConstants.DATA_VERIFY);
		ds("PRG").ds("CMP").de("COD").addRule(KR_DataMandatory.sharedInstance(),KernelEventConstants.DATA_VERIFY);
		ds("UOW").de("COD").addRule(KR_DataMandatory.sharedInstance(), KernelEventConstants.DATA_VERIFY);

	}
	
	/**
	 * Looks up the label through IntlObj under the un.asyint bundle name; here it supplies the
	 * finder titles.
	 */
	private static String lng(String s) {
		return IntlObj.createMessage("un.asyint", s);
	}
	
}
