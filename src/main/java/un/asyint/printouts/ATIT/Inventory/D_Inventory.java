/*
 * Declares the "Inventory" document with a working date, a language field, flag fields and
 * code/name pairs for CUO, CMP, PRC, WHS and PRO. Four historized tables are registered. Each is
 * tied to WDE by a set-date rule, and each code field gets a connector rule that fills its name
 * field. R_Ref_Product is added for products, R_Init_Document is registered for DOCUMENT_INIT, and
 * a finder is attached to the company code.
 */
package un.asyint.printouts.ATIT.Inventory;

import so.i18n.IntlObj;
import so.kernel.core.Data;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.Rule;

import un.asyint.datasheet.R_Init_Finder_Historized;
import un.asyint.printouts.ATIT.List.R_Ref_Product;
import un.kernel.core.KDocument;
import un.kernel.core.rules.KR_HTConnectorFactory;
import un.kernel.core.rules.KR_HTSetDateFactory;

public final class D_Inventory extends KDocument implements C_Inventory{
    public D_Inventory() {super("Inventory");}
    
    @Override
    public void define_DataModel() {
        // INSTANCE_ID is the document key; WDE is the only date-typed field.
        key("INSTANCE_ID");
        add("WDE").setDateType();
        add("TMZ");
        add("LNG");
        DataSet flg=seg("FLG");
        flg.add("IMP");
        flg.add("EXP");
        flg.add("WHS");
        flg.add("IPP");
        flg.add("OPP");
        flg.add("OTH");
        DataSet cuo=seg("CUO");
        cuo.add("COD");
        cuo.add("NAM");
        DataSet dec=seg("CMP");
        dec.add("COD");
        dec.add("NAM");
        DataSet prc=seg("PRC");
        prc.add("COD");
        prc.add("NAM");
        DataSet whs=seg("WHS");
        whs.add("COD");
        whs.add("NAM");
        DataSet pro=seg("PRO");
        pro.add("COD");
        pro.add("COD2");
        pro.add("COD3");
        pro.add("NAM");
    }

    @Override
    public void define_FinderModel() {define_Finder(F_Inventory.finder);}
    @Override
    public void define_ReferenceModel() {}
    @Override
    public void define_CrossImplHTModel(){
        // These table names must match the ones used for the date and connector rules in
        // define_ClientBusinessRule.
        defineHistorizedTable("UN_CUO_TAB", "CUO_TAB_EVENT");
        defineHistorizedTable("UN_WHS_TAB", "WHS_TAB_EVENT");
        defineHistorizedTable("UN_HS6_TAB", "HS6_TAB_EVENT");
        defineHistorizedTable("UN_CP4_TAB", "CP4_TAB_EVENT");
    }
    @Override
    public void define_AttachedFinderRule() {
        // The company-code finder uses "Cmp" and "code" and the translated "Company" label. Its
        // R_Init_Finder_Historized rule receives WDE.
        ds("CMP").de("COD").setAttachedFinder("Cmp","code",lng("Company"));
        ds("CMP").de("COD").getAttachedFinder().addRule(new R_Init_Finder_Historized(de("WDE")));
    }

    @Override
    public void define_ClientBusinessRule() {
        // Each of the four tables gets a set-date rule on WDE, run on DATA_VERIFY.
        Rule rule1 = KR_HTSetDateFactory.getSetDateRule( this, "UN_CUO_TAB", new DataField());
        de("WDE").addRule( rule1, KernelEventConstants.DATA_VERIFY);
        
        Rule rule2 = KR_HTSetDateFactory.getSetDateRule( this, "UN_WHS_TAB", new DataField());
        de("WDE").addRule( rule2, KernelEventConstants.DATA_VERIFY);
 
        Rule rule3 = KR_HTSetDateFactory.getSetDateRule( this, "UN_HS6_TAB", new DataField());
        de("WDE").addRule( rule3, KernelEventConstants.DATA_VERIFY);
        
        Rule rule4 = KR_HTSetDateFactory.getSetDateRule( this, "UN_CP4_TAB", new DataField());
        de("WDE").addRule( rule4, KernelEventConstants.DATA_VERIFY);
        
        Data[] targets1 = {ds("CUO").de("NAM")};
        String[] targets1Name = {"CUO_NAM"};
        // Code-to-name lookups: CUO_COD/CUO_NAM on UN_CUO_TAB, WHS_COD/WHS_NAM, CP4_COD/CP4_DSC
        // and HS6_COD/HS6_DSC. In each case the table column named second fills the segment's NAM
        // field.
        Rule ruleTarget1 = KR_HTConnectorFactory.getHTConnectorRule(this, "UN_CUO_TAB", 0, "CUO_COD", targets1, targets1Name);
        ds("CUO").de("COD").addRule(ruleTarget1 ,KernelEventConstants.DATA_VERIFY);
        
       Data[] targets2 = {ds("WHS").de("NAM")};
        String[] targets2Name = {"WHS_NAM"};
        Rule ruleTarget2 = KR_HTConnectorFactory.getHTConnectorRule( this, "UN_WHS_TAB", 0, "WHS_COD", targets2, targets2Name);  
        ds("WHS").de("COD").addRule(ruleTarget2 ,KernelEventConstants.DATA_VERIFY);        
        
        Data[] targets3 = {ds("PRC").de("NAM")};
        String[] targets3Name = {"CP4_DSC"};
        Rule ruleTarget3 = KR_HTConnectorFactory.getHTConnectorRule( this, "UN_CP4_TAB", 0, "CP4_COD", targets3, targets3Name);  
        ds("PRC").de("COD").addRule(ruleTarget3 ,KernelEventConstants.DATA_VERIFY);
        
        Data[] targets4 = {ds("PRO").de("NAM")};
        String[] targets4Name = {"HS6_DSC"};
        Rule ruleTarget4 = KR_HTConnectorFactory.getHTConnectorRule( this, "UN_HS6_TAB", 0, "HS6_COD", targets4, targets4Name);
        
        ds("PRO").de("COD").addRule(ruleTarget4 ,KernelEventConstants.DATA_VERIFY);
        
        // The new R_Ref_Product object is not stored, so any effect it has comes from its
        // constructor. It is given UN_HS6_TAB and the PRO code and name fields, and it comes after
        // the HS6 connector rule on PRO/COD.
        new R_Ref_Product(this, "UN_HS6_TAB", ds("PRO").de("COD"), ds("PRO").de("NAM"),KernelEventConstants.DATA_VERIFY);  
        
        addRule(new R_Init_Document(), KernelEventConstants.DOCUMENT_INIT);
        
        // The company finder is set up last, after all the client rules.
        define_AttachedFinderRule();    
    }

    private static String lng(String property) {return IntlObj.createMessage("un.asyint",property);}
}
