package un.asyint.printouts.whs.List;

import so.i18n.IntlObj;
import so.kernel.core.DataField;
import so.kernel.core.Document;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.MessageDestination;
import so.kernel.core.Rule;

/**
 * The flags OPE, CLO, EXR and EXT form one group: when none of them is set, all four get an error
 * asking to select at least one.
 */
public class R_CheckBoxGroup extends Rule implements C_List {

    public void apply(KernelEvent ke) {
        Document doc = ke.getData().getDocument();

        DataField[] group = {doc.ds("FLG").de("OPE"), doc.ds("FLG").de("CLO"), doc.ds("FLG").de("EXR"), doc.ds("FLG").de("EXT")};

        for (int i = 0; i < group.length; i++) {
            if (group[i].getBoolean(false)) {
                return;
            }
        }

        MessageDestination all = getList(group);
        setError(all, lng("Please select at least one option"), all, KernelEventConstants.DATA_VERIFY);
    }

    private static String lng(String property) {
        return IntlObj.createMessage("un.asyint", property);
    }
}
