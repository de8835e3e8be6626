/*
 * Defines the List document: a header with the working date WDE, TMZ and LNG, a FLG segment of ten
 * flags, and code/name segments CUO, CMP, PRC, WHS and PRO. define_CrossImplHTModel declares four
 * historized tables, and define_ClientBusinessRule ties them to fields. Every WDE verification
 * runs one set-date rule per table, and verifying a code looks it up in its table to fill the
 * matching name. The same method adds R_CheckDate to the CMP dates and four flags, adds an init
 * rule for the working date and flags, and finally sets up the attached finder on the company
 * code.
 */
package un.asyint.printouts.ATIT.List;

import so.i18n.IntlObj;
import so.kernel.core.Data;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.Rule;

import un.asyint.datasheet.R_Init_Finder_Historized;
import un.kernel.core.KDocument;
import un.kernel.core.rules.KR_HTConnectorFactory;
import un.kernel.core.rules.KR_HTSetDateFactory;

public final class D_List extends KDocument implements C_List {

    public D_List() {
        super("List");
    }

    public void define_DataModel() {
        key("INSTANCE_ID");
        add("WDE").setDateType();
        add("TMZ");
        add("LNG");

        DataSet flg = seg("FLG");
        flg.add("IMP");
        flg.add("EXP");
        flg.add("WHS");
        flg.add("IPP");
        flg.add("OPP");
        flg.add("OTH");
        flg.add("CLO");
        flg.add("OPE");
        flg.add("EXR");
        flg.add("EXT");

        DataSet cuo = seg("CUO");
        cuo.add("COD");
        cuo.add("NAM");

        // The CMP segment is held in a variable called dec. Its BEG and END dates are added
        // further down, after PRO, so CMP ends up with COD, NAM, BEG and END.
        DataSet dec = seg("CMP");
        dec.add("COD");
        dec.add("NAM");

        DataSet prc = seg("PRC");
        prc.add("COD");
        prc.add("NAM");

        DataSet whs = seg("WHS");
        whs.add("COD");
        whs.add("NAM");

        // PRO carries COD2 and COD3 next to COD, but only COD gets rules in this class.
        DataSet pro = seg("PRO");
        pro.add("COD");
        pro.add("COD2");
        pro.add("COD3");
        pro.add("NAM");


        dec.add("BEG").setDateType();
        dec.add("END").setDateType();

    }

    public void define_FinderModel() {
        define_Finder(F_List.finder);
    }

    public void define_ReferenceModel() {
        //none
    }

    public void define_AttachedFinderRule() {
        // The company code opens the finder Decl with the key deccode, and its label is the
        // "Company" message from the un.asyint bundle through lng.
        ds("CMP").de("COD").setAttachedFinder("Decl", "deccode", lng("Company"));
        // The finder gets an R_Init_Finder_Historized rule bound to WDE, so WDE must already exist
        // from define_DataModel when this runs.
        ds("CMP").de("COD").getAttachedFinder().addRule(new R_Init_Finder_Historized(de("WDE")));

    }

    public void define_CrossImplHTModel() {
        defineHistorizedTable("UN_CUO_TAB", "CUO_TAB_EVENT");
        defineHistorizedTable("UN_WHS_TAB", "WHS_TAB_EVENT");
        defineHistorizedTable("UN_HS6_TAB", "HS6_TAB_EVENT");
        defineHistorizedTable("UN_CP4_TAB", "CP4_TAB_EVENT");
    }

    public void define_ClientBusinessRule() {

        //UN_CUO_TAB
        Rule rule = KR_HTSetDateFactory.getSetDateRule(this, "UN_CUO_TAB", new DataField());
        // Each of the four set-date rules is registered on WDE for DATA_VERIFY, one per table
        // declared in define_CrossImplHTModel, and each is built with a fresh DataField.
        de("WDE").addRule(rule, KernelEventConstants.DATA_VERIFY);

        rule = KR_HTSetDateFactory.getSetDateRule(this, "UN_WHS_TAB", new DataField());
        de("WDE").addRule(rule, KernelEventConstants.DATA_VERIFY);

        rule = KR_HTSetDateFactory.getSetDateRule(this, "UN_HS6_TAB", new DataField());
        de("WDE").addRule(rule, KernelEventConstants.DATA_VERIFY);

        rule = KR_HTSetDateFactory.getSetDateRule(this, "UN_CP4_TAB", new DataField());
        de("WDE").addRule(rule, KernelEventConstants.DATA_VERIFY);


        //UN_CUO_TAB
        Data[] targets1 = {ds("CUO").de("NAM")};
        String[] targets1Name = {"CUO_NAM"};
        // This is a connector at index 0: the CUO code is matched against CUO_COD in UN_CUO_TAB,
        // and the CUO_NAM column goes into the CUO name. PRC and PRO below map CP4_DSC and HS6_DSC
        // into their names the same way.
        Rule ruleTarget1 = KR_HTConnectorFactory.getHTConnectorRule(this, "UN_CUO_TAB", 0, "CUO_COD", targets1, targets1Name);
        ds("CUO").de("COD").addRule(ruleTarget1, KernelEventConstants.DATA_VERIFY);

        //UN_WHS_TAB
        Data[] targets2 = {ds("WHS").de("NAM")};
        String[] targets2Name = {"WHS_NAM"};
        Rule ruleTarget2 = KR_HTConnectorFactory.getHTConnectorRule(this, "UN_WHS_TAB", 0, "WHS_COD", targets2, targets2Name);
        ds("WHS").de("COD").addRule(ruleTarget2, KernelEventConstants.DATA_VERIFY);

        //UN_CP4_TAB
        Data[] targets3 = {ds("PRC").de("NAM")};
        String[] targets3Name = {"CP4_DSC"};
        Rule ruleTarget3 = KR_HTConnectorFactory.getHTConnectorRule(this, "UN_CP4_TAB", 0, "CP4_COD", targets3, targets3Name);
        ds("PRC").de("COD").addRule(ruleTarget3, KernelEventConstants.DATA_VERIFY);

        //UN_HS6_TAB
        Data[] targets4 = {ds("PRO").de("NAM")};
        String[] targets4Name = {"HS6_DSC"};
        Rule ruleTarget4 = KR_HTConnectorFactory.getHTConnectorRule(this, "UN_HS6_TAB", 0, "HS6_COD", targets4, targets4Name);
        ds("PRO").de("COD").addRule(ruleTarget4, KernelEventConstants.DATA_VERIFY);


        // The PRO code and name are also passed to R_Ref_Product with the HS6 table, on top of the
        // HS6 connector above, both at DATA_VERIFY.
        new R_Ref_Product(this, "UN_HS6_TAB", ds("PRO").de("COD"), ds("PRO").de("NAM"), KernelEventConstants.DATA_VERIFY);

        addRule(new R_Init_Document(), KernelEventConstants.DOCUMENT_INIT);


        // The same check is hung on both dates and four flags because R_CheckDate reads all of
        // them whichever field fired, so changing any one of them reruns the full check.
        ds("CMP").de("END").addRule(new R_CheckDate(), KernelEventConstants.DATA_VERIFY);
        ds("CMP").de("BEG").addRule(new R_CheckDate(), KernelEventConstants.DATA_VERIFY);
        ds("FLG").de("CLO").addRule(new R_CheckDate(), KernelEventConstants.DATA_VERIFY);
        ds("FLG").de("OPE").addRule(new R_CheckDate(), KernelEventConstants.DATA_VERIFY);
        ds("FLG").de("EXT").addRule(new R_CheckDate(), KernelEventConstants.DATA_VERIFY);
        ds("FLG").de("EXR").addRule(new R_CheckDate(), KernelEventConstants.DATA_VERIFY);

        define_AttachedFinderRule();
    }

    private static String lng(String property) {
        return IntlObj.createMessage("un.asyint", property);
    }
}
