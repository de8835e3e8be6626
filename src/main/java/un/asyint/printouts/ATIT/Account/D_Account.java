/*
 * Declares the "Account" document: a working date, flag fields and code/name pairs for CUO, CMP,
 * PRC, WHS and PRO, plus BEG/END dates on CMP. Four historized tables are registered. Each is tied
 * to WDE by a set-date rule and to one code field by a connector rule that fills the matching name
 * field. The product code also runs the shared tariff rule. R_Init_Document runs on DOCUMENT_INIT,
 * and a company finder is attached.
 */
package un.asyint.printouts.ATIT.Account;

import so.i18n.IntlObj;
import so.kernel.core.Data;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.Rule;

import un.asyint.datasheet.R_Init_Finder_Historized;
import un.asyint.sharedUtils.R_GetTariff;
import un.kernel.core.KDocument;
import un.kernel.core.rules.KR_HTConnectorFactory;
import un.kernel.core.rules.KR_HTSetDateFactory;
import un.kernel.util.AWClientTranslator;

public final class D_Account extends KDocument implements C_Account{
    public D_Account() {super("Account");}
    
    @Override
    public void define_DataModel() {
        // INSTANCE_ID is declared as the document key.
        key("INSTANCE_ID");
        add("WDE").setDateType();
        add("TMZ");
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
        // Despite its name, this variable holds the CMP segment. The BEG and END date fields added
        // further down therefore belong to CMP.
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
        
        dec.add("BEG").setDateType();
        dec.add("END").setDateType();
        
        // Called last, after every field and segment has been added to the document.
        AWClientTranslator.setLocale(this);   
    }

    @Override
    public void define_FinderModel() {define_Finder(F_Account.finder);}
    @Override
    public void define_ReferenceModel() {}
    @Override
    public void define_CrossImplHTModel(){
        // Registers each table with its event table. The same four table names are used in
        // define_ClientBusinessRule for both the date rules and the lookups.
        defineHistorizedTable("UN_CUO_TAB", "CUO_TAB_EVENT");
        defineHistorizedTable("UN_WHS_TAB", "WHS_TAB_EVENT");
        defineHistorizedTable("UN_HS6_TAB", "HS6_TAB_EVENT");
        defineHistorizedTable("UN_CP4_TAB", "CP4_TAB_EVENT");
    }    
    @Override
    public void define_AttachedFinderRule() {
        // Attaches a finder to the company code, labelled with the translated "Company". It is
        // given an R_Init_Finder_Historized rule that receives the WDE field.
        ds("CMP").de("COD").setAttachedFinder("Decl","deccode",lng("Company"));
        ds("CMP").de("COD").getAttachedFinder().addRule(new R_Init_Finder_Historized(de("WDE")));
    }
    @Override
    public void define_ClientBusinessRule() {
        // One set-date rule is added to WDE for each of the four historized tables. All of them
        // run on DATA_VERIFY of the working date.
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
        // Attaches to CUO/COD a rule built on UN_CUO_TAB with key column CUO_COD and column
        // CUO_NAM as the source for CUO/NAM. The next three blocks follow the same pattern: WHS
        // with WHS_COD/WHS_NAM, PRC with CP4_COD/CP4_DSC, and PRO with HS6_COD/HS6_DSC.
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
        
        // PRO/COD therefore carries two DATA_VERIFY rules, added in this order: the HS6 lookup
        // first, then the single shared R_GetTariff instance.
        ds("PRO").de("COD").addRule(R_GetTariff.sharedInstance(),KernelEventConstants.DATA_VERIFY);
        
        addRule(new R_Init_Document(), KernelEventConstants.DOCUMENT_INIT);      
       
        // The finder rule is set up from here, after the business rules have been added.
        define_AttachedFinderRule();    
    }

    private static String lng(String property) {return IntlObj.createMessage("un.asyint",property);}
    
}
