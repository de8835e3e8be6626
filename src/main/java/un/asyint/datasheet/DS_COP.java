/*
 * Numbered sub-document holding one COP row of a D_Datasheet. Its data model repeats the parent's
 * tariff segment (TAR with ADD and SUP) and unit-of-weight segment (UOW), plus the NB1, NB2, NB5,
 * TMP and UNC fields. All of its rules are attached in define_DocumentRules, which needs the
 * owning D_Datasheet. Unit codes fill their NAM fields from UN_UOM_TAB, the tariff code gets a
 * finder dated by the parent's WDE field, and tariff code and SPC are checked by R_ChkItem with
 * the COP tag. define_ClientBusinessRule calls two empty methods and so adds nothing.
 */
package un.asyint.datasheet;

import so.i18n.IntlObj;
import so.kernel.core.DataSet;
import so.kernel.core.KNumberedSubDocument;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.Rule;
import so.kernel.core.interfaces.KDocumentInterface;

import un.kernel.core.rules.KR_HTConnectorFactory;

public class DS_COP extends KNumberedSubDocument implements C_Datasheet{
	// attribute
	transient D_Datasheet gen=null;

	// constructor
	public DS_COP(D_Datasheet gen) {
		this();
		this.gen = gen;
	}
	public DS_COP() {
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
		
			DataSet ref=this.seg("UOW");
			ref.add("COD");
			this.ds("UOW").add("NAM");
			this.add("UNC");
	}	
	public void define_DataInformation() {
	}	
	/// business rule part
	public void define_ClientBusinessRule() {
		define_AttachedFinderRule();
		define_Configuration_Rules();
	}	
	public void define_DocumentRules(KDocumentInterface doc){
		// The cast throws ClassCastException if this row is placed in any other document type.
		D_Datasheet prg= (D_Datasheet)doc;
		Rule ruleTarget1 = KR_HTConnectorFactory.getHTConnectorRule(prg, "UN_UOM_TAB", 0,"UOM_COD",this.ds("TAR").ds("SUP").de("NAM"), "UOM_DSC");
		this.ds("TAR").ds("SUP").de("COD").addRule(ruleTarget1,KernelEventConstants.DATA_CHANGED);
		Rule ruleTarget2 = KR_HTConnectorFactory.getHTConnectorRule(prg, "UN_UOM_TAB", 0,"UOM_COD",this.ds("UOW").de("NAM"), "UOM_DSC");
		this.ds("UOW").de("COD").addRule(ruleTarget2,KernelEventConstants.DATA_CHANGED);

		String tarb = "TarTab";		
		DataSet tar=this.ds("TAR");
		tar.de("COD").setAttachedFinder(tarb, "tarcode",lng("Tariff Code"));
		// The finder is initialised from the parent's WDE date, and a second finder rule is given
		// TAR.TMP as its target.
		tar.de("COD").getAttachedFinder().addRule(new R_Init_Finder_Historized(prg.de("WDE")));
		tar.de("COD").getAttachedFinder().addRule(new R_FillHscNb2FromAttachedFinder(tar.de("TMP")));
		if (tar.de("TMP").getContentString()!=tar.de("COD").getContentString())
			System.out.println("D_Datasheet Print Data"+tar.de("COD").getContentString());
		tar.de("COD").addRule(new R_FillCommCode(tar), KernelEventConstants.DATA_CHANGED);
		tar.de("COD").addRule(new R_ChkItem("COP"),KernelEventConstants.DATA_VERIFY);
		tar.de("SPC").addRule(new R_ChkItem("COP"),KernelEventConstants.DATA_VERIFY);
	}	
	public void define_AttachedFinderRule() {
	}	
	private void define_Configuration_Rules(){
	}
	public boolean isEmpty() {
		// A row counts as empty when its tariff code is blank or only whitespace; every other
		// field is ignored, so a row with units filled but no code is still empty.
		return ( this.ds("TAR").de("COD").getString("").trim().equals(""));
	}
	
	public static String lng(String s) {
		return IntlObj.createMessage("un.asyint", s);
	}
}
