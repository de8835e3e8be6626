/*
 * Defines the warehouse List document: WDE, TMZ, LNG, four FLG flags, a mandatory LST date and a
 * WHS code/name pair. Only UN_WHS_TAB is declared. WDE verification runs its set-date rule, and a
 * verified warehouse code fills WHS NAM from WHS_NAM at index 0.
 */
package un.asyint.printouts.whs.List;

import so.kernel.core.Data;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.Rule;
import so.kernel.core.rules.KR_DataMandatory;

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

        DataSet flg = seg("FLG");
        flg.add("CLO");
        flg.add("OPE");
        flg.add("EXR");
        flg.add("EXT");

        DataSet lst = seg("LST");
        lst.add("DAT").setDateType();

        DataSet whs = seg("WHS");
        whs.add("COD");
        whs.add("NAM");
        // LNG is a header field even though it is added after the WHS segment, because it goes
        // through add on the document, not on whs.
        add("LNG");
    }

    public void define_FinderModel() {
        define_Finder(F_List.finder);
    }

    public void define_ReferenceModel() {
        //none
    }

    public void define_CrossImplHTModel() {
        defineHistorizedTable("UN_WHS_TAB", "WHS_TAB_EVENT");
    }

    public void define_ClientBusinessRule() {
        Rule rule = KR_HTSetDateFactory.getSetDateRule(this, "UN_WHS_TAB", new DataField());
        de("WDE").addRule(rule, KernelEventConstants.DATA_VERIFY);

        // Each flag gets its own R_CheckBoxGroup instance, so verifying any of the four runs that
        // rule.
        ds("FLG").de("OPE").addRule(new R_CheckBoxGroup(), KernelEventConstants.DATA_VERIFY);
        ds("FLG").de("CLO").addRule(new R_CheckBoxGroup(), KernelEventConstants.DATA_VERIFY);
        ds("FLG").de("EXR").addRule(new R_CheckBoxGroup(), KernelEventConstants.DATA_VERIFY);
        ds("FLG").de("EXT").addRule(new R_CheckBoxGroup(), KernelEventConstants.DATA_VERIFY);

        // LST DAT is the only field made mandatory, using the shared KR_DataMandatory instance.
        ds("LST").de("DAT").addRule(KR_DataMandatory.sharedInstance(), KernelEventConstants.DATA_VERIFY);

        Data[] targets = {ds("WHS").de("NAM")};
        String[] targetsName = {"WHS_NAM"};
        Rule rule1 = KR_HTConnectorFactory.getHTConnectorRule(this, "UN_WHS_TAB", 0, "WHS_COD", targets, targetsName);
        ds("WHS").de("COD").addRule(rule1, KernelEventConstants.DATA_VERIFY);

        addRule(new R_Init_Document(), KernelEventConstants.DOCUMENT_INIT);
    }
}
