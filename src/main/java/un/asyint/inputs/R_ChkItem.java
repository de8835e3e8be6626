/*
 * Flags duplicate items. When the rule fires on a field, apply reads COD and SPC from that field's
 * parent dataset and returns at once if either is empty. Otherwise it compares the pair with the
 * TAR COD and SPC of every other item in the subdataset named by SUB and raises one DATA_VERIFY
 * error on both fields at the first match.
 */
package un.asyint.inputs;

import so.i18n.IntlObj;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KNumberedSubDocument;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.MessageDestination;
import so.kernel.core.Rule;

/**
 * Checks that no other item of the document has the same combination of commodity code + specific code
 */
public class R_ChkItem extends Rule implements C_Inputs {
    /**
     * Name of the numbered subdataset of D_Inputs that holds the items; fixed by the constructor.
     */
    private String SUB;

    public R_ChkItem(String sub) {
        SUB = sub;
    }

    protected void apply(KernelEvent kernelevent) {
        DataField d = kernelevent.getDataField();
        DataSet ds = d.getParent();
        String tarCod = ds.de("COD").getString("");
        String tarSpc = ds.de("SPC").getString("");
        if ((tarCod.equals("")) || (tarSpc.equals(""))) {
            return; // only fire check when all components are set
        }
        KNumberedSubDocument subDoc = (KNumberedSubDocument) d.getSubDocument();
        // The rank identifies the edited item so the loop can skip it; items are numbered from 1
        // up to countDocuments.
        int rnk = subDoc.getRankOfDocument();
        D_Inputs doc = (D_Inputs) d.getDocument();
        KNumberedSubDataSet items = (KNumberedSubDataSet) doc.ds(SUB);
        String itmTarCod, itmTarSpc;
        for (int i = 1; i <= items.countDocuments(); i++) {
            KNumberedSubDocument itm = items.getDocument(i);
            if (itm.getRankOfDocument() != rnk) { // check against other items only
                itmTarCod = itm.ds("TAR").de("COD").getString("");
                itmTarSpc = itm.ds("TAR").de("SPC").getString("");
                if ((itmTarCod.equals(tarCod)) && (itmTarSpc.equals(tarSpc))) {
                    // Example: if item 2 is edited to COD "A", SPC "B" and item 3 already holds
                    // that pair, the error lands on item 2's fields and the loop stops.
                    setError(getList(new MessageDestination[]{ds.de("COD"), ds.de("SPC")}), lng("Commodity code and specific code already used"), KernelEventConstants.DATA_VERIFY);
                    return;
                }
            }
        }
    }

    public static String lng(String property) {
        return IntlObj.createMessage("un.asyint", property);
    }

}
