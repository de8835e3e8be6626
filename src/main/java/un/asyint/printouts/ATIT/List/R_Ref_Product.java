package un.asyint.printouts.ATIT.List;

import so.kernel.core.DataField;
import so.kernel.core.Document;
import so.kernel.core.KernelEvent;

/**
 * R_Ref on the product columns: the code, matched on HS6_COD, fills the description from HS6_DSC,
 * and the description fills the code back. Also used by the Inventory printout.
 */
public class R_Ref_Product extends R_Ref {

    public R_Ref_Product(Document document, String tableClass, DataField d1, DataField d2, int event) {
        super(document, tableClass, d1, d2, "HS6_COD", "HS6_DSC", new KernelEvent(event));
    }
}
