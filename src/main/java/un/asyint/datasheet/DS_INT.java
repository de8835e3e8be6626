/*
 * Numbered sub-document for one INT row of a D_Datasheet, with the same tariff and unit-of-weight
 * layout as COP rows plus a WST field. define_DocumentRules, given the owning D_Datasheet, links
 * both unit codes to UN_UOM_TAB so their NAM fields follow the code. It also marks the tariff code
 * as a linked field and runs R_ChkItem with the INT tag on tariff code and SPC.
 * define_ClientBusinessRule adds the mandatory checks; unlike COP rows, there is no tariff finder.
 */
package un.asyint.datasheet;

import so.i18n.IntlObj;
import so.kernel.core.DataSet;
import so.kernel.core.KNumberedSubDocument;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.Rule;
import so.kernel.core.interfaces.KDocumentInterface;
import so.kernel.core.rules.KR_DataMandatory;

import un.kernel.core.rules.KR_HTConnectorFactory;

public class DS_INT extends KNumberedSubDocument implements C_Datasheet{
	//attribute
	transient D_Datasheet gen=null;

	//constructor
	public DS_INT(D_Datasheet gen) {
		this();
		this.gen = gen;
	}
	public DS_INT() {
	}

	// datamodel part
	public void define_DataModel() {
		this.add("TMP");
		this.add("NB1");
		this.add("NB2");
		this.add("NB5");			 
		DataSet tar=this.seg("TAR");
		tar.add("COD");
		tar.add("SPC");
		tar.add("DSC");
		tar.add("TMP");
		tar.seg("ADD").add("DSC");
		tar.seg("SUP").add("COD");
		tar.ds("SUP").add("NAM");
		this.add("UNC");
		this.add("WST");
		DataSet ref = this.seg("UOW");
		ref.add("COD");
		this.ds("UOW").add("NAM");
		}
	public void define_DataInformation() {
	}
		
	// Business Rule Part
	public void define_DocumentRules(KDocumentInterface doc){
		// The cast throws ClassCastException unless the owning document is a D_Datasheet.
		D_Datasheet prg= (D_Datasheet)doc;
		
		Rule ruleTarget1 = KR_HTConnectorFactory.getHTConnectorRule(prg, "UN_UOM_TAB", 0,"UOM_COD",this.ds("TAR").ds("SUP").de("NAM"), "UOM_DSC");
		this.ds("TAR").ds("SUP").de("COD").addRule(ruleTarget1,KernelEventConstants.DATA_CHANGED);
		Rule ruleTarget2 = KR_HTConnectorFactory.getHTConnectorRule(prg, "UN_UOM_TAB", 0,"UOM_COD",this.ds("UOW").de("NAM"), "UOM_DSC");
		this.ds("UOW").de("COD").addRule(ruleTarget2,KernelEventConstants.DATA_CHANGED);

		DataSet tar=this.ds("TAR");
		tar.de("COD").setLinkedField(true);
		tar.de("COD").addRule(new R_ChkItem("INT"),KernelEventConstants.DATA_VERIFY);
		tar.de("SPC").addRule(new R_ChkItem("INT"),KernelEventConstants.DATA_VERIFY);
	}
	
	public void define_ClientBusinessRule(){
		define_Configuration_Rules();
		define_AttachedFinderRule();
	}
	
	public void define_AttachedFinderRule(){
	}
		
	/**
	 * Each of the five fields gets the one shared KR_DataMandatory instance on DATA_VERIFY, so
	 * TAR.COD, TAR.SPC, UOW.COD, UNC and WST are all checked when the row is verified.
	 */
	public void define_Configuration_Rules(){
		this.ds("TAR").de("COD").addRule(KR_DataMandatory.sharedInstance(),KernelEventConstants.DATA_VERIFY);
		this.ds("TAR").de("SPC").addRule(KR_DataMandatory.sharedInstance(),KernelEventConstants.DATA_VERIFY);
		this.ds("UOW").de("COD").addRule(KR_DataMandatory.sharedInstance(),KernelEventConstants.DATA_VERIFY);
		this.de("UNC").addRule(KR_DataMandatory.sharedInstance(),KernelEventConstants.DATA_VERIFY);
		this.de("WST").addRule(KR_DataMandatory.sharedInstance(),KernelEventConstants.DATA_VERIFY);
	}
	public boolean isEmpty() {
		// As in COP rows, emptiness depends only on the trimmed tariff code.
		return ( this.ds("TAR").de("COD").getString("").trim().equals(""));
	}
	public static String lng(String s) {
		return IntlObj.createMessage("un.asyint", s);
	}

}
