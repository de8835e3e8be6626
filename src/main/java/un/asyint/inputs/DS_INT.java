/*
 * Models one entry of the INT item list in D_Inputs. It holds NB1, NB2, NB5 and TMP fields, a TAR
 * set with tariff COD, SPC, DSC, TMP, ADD/DSC and a SUP unit, and a UOW unit set, the same layout
 * as the document's TMP block. Its rules fill unit names from UOM_TAB when a unit code changes,
 * attach the tariff finder, check codes with R_ChkItem, and make the tariff and unit codes
 * mandatory.
 */
package un.asyint.inputs;

import so.i18n.IntlObj;
import so.kernel.core.DataSet;
import so.kernel.core.KNumberedSubDocument;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.Rule;
import so.kernel.core.interfaces.KDocumentInterface;
import so.kernel.core.rules.KR_DataMandatory;

import un.kernel.core.rules.KR_HTConnectorFactory;

public class DS_INT extends KNumberedSubDocument implements C_Inputs {

	/**
	 * Transient, so Java serialization skips it. Only the D_Inputs constructor sets it, and it
	 * stays null after the no-arg constructor.
	 */
	transient D_Inputs gen = null;
	
   
    public DS_INT(D_Inputs gen) {
       this();
       this.gen = gen;
    }
    public DS_INT() {
        super();
    }
  
    public void define_DataModel() {
     
    	add(C_Inputs.TMP);
    	add(C_Inputs.NB1);
    	add(C_Inputs.NB2);
    	add(C_Inputs.NB5);
    		
    	DataSet tar=  seg(C_Inputs.TAR);
    	  tar.add(C_Inputs.COD);
    	  tar.add(C_Inputs.SPC);
    	  tar.add(C_Inputs.DSC); 
		  tar.add(C_Inputs.TMP);
		  tar.seg(C_Inputs.ADD).add(C_Inputs.DSC);
		  tar.seg(C_Inputs.SUP).add(C_Inputs.COD);
    	  tar.ds(C_Inputs.SUP).add(C_Inputs.NAM);
    	  seg(C_Inputs.UOW).add(C_Inputs.COD);
    	  ds(C_Inputs.UOW).add(C_Inputs.NAM);
       
    }
    public void define_DataInformation() {
    	
    }
    
    /**
     * The given document must be a D_Inputs, or the cast throws ClassCastException; its WDE field
     * drives the tariff finder.
     */
    public void define_DocumentRules(KDocumentInterface doc) {
    	
    	D_Inputs prg = (D_Inputs)doc;
    	
    			
    	// Built from UOM_TAB, UOM_COD, UOM_DSC and the TAR/SUP/NAM field, and fired on each change
    	// of TAR/SUP/COD; the UOW pair below repeats this pattern.
    	Rule ruleTarget1 = KR_HTConnectorFactory.getHTConnectorRule(prg, C_Inputs.UOM_TAB, 0, 
    			C_Inputs.UOM_COD, ds(C_Inputs.TAR).ds(C_Inputs.SUP).de(C_Inputs.NAM), C_Inputs.UOM_DSC);
    	ds(C_Inputs.TAR).ds(C_Inputs.SUP).de(C_Inputs.COD).addRule(
    			ruleTarget1, 
    			KernelEventConstants.DATA_CHANGED);
    	
    	Rule ruleTarget2 = KR_HTConnectorFactory.getHTConnectorRule(prg, C_Inputs.UOM_TAB, 0, 
    			C_Inputs.UOM_COD, ds(C_Inputs.UOW).de(C_Inputs.NAM), C_Inputs.UOM_DSC);
    	ds(C_Inputs.UOW).de(C_Inputs.COD).addRule(
    			ruleTarget2, 
    			KernelEventConstants.DATA_CHANGED);
    	 
    	String tarbName = "TarTab";
    	 
		DataSet tar=  ds(C_Inputs.TAR);
		 
		tar.de(C_Inputs.COD).setAttachedFinder(tarbName, "tarcode", lng("Tariff Code"));
		tar.de(C_Inputs.COD).getAttachedFinder().addRule(new R_Init_Finder_Historized(prg.de(C_Inputs.WDE)));
	  
		// A second rule on the same tariff finder, given the TAR/TMP field.
		tar.de(C_Inputs.COD).getAttachedFinder().addRule(new R_FillHscNb2FromAttachedFinder(tar.de(C_Inputs.TMP)));
		
		tar.de(C_Inputs.COD).addRule(new R_FillCommCode(tar), KernelEventConstants.DATA_CHANGED);
		
		// Both tariff fields are verified by R_ChkItem with the INT tag, on top of the mandatory
		// checks.
		tar.de(C_Inputs.COD).addRule(new R_ChkItem(C_Inputs.INT), KernelEventConstants.DATA_VERIFY);
		tar.de(C_Inputs.SPC).addRule(new R_ChkItem(C_Inputs.INT), KernelEventConstants.DATA_VERIFY);
    	 
    }
    
    public void define_ClientBusinessRule() {
    	define_Configuration_Rules();
    	define_AttachedFinderRule();
    }
    public void define_AttachedFinderRule() {
    }
    public void define_Configuration_Rules() 
    {
    	ds(C_Inputs.TAR).de(C_Inputs.COD).addRule
		   (KR_DataMandatory.sharedInstance(), KernelEventConstants.DATA_VERIFY);
    	ds(C_Inputs.TAR).de(C_Inputs.SPC).addRule
		   (KR_DataMandatory.sharedInstance(), KernelEventConstants.DATA_VERIFY);
    	ds(C_Inputs.UOW).de(C_Inputs.COD).addRule
		   (KR_DataMandatory.sharedInstance(), KernelEventConstants.DATA_VERIFY);
    }
 
    public boolean isEmpty() 
    {    
       // Only TAR/COD decides this. A code of "   " trims to "" and counts as empty, whatever the
       // other fields hold.
       return ds(C_Inputs.TAR).de(C_Inputs.COD).getString("").trim().equals("");
       		
    }
    
    /**
     * Returns the message text for the key from the un.asyint bundle, unlike F_Serial's lng, which
     * returns an IntlObj.
     */
    public static String lng(String property) {
		   return IntlObj.createMessage("un.asyint", property);
	  }
	  
}
