/*
 * Describes one goods line of the repeating CHG.GDS list of D_ChangeOwnership: the source document
 * type and reference with its SAD item number, the owning company code and name, tariff and
 * country codes, and the weight and supplementary quantity. isEmpty always reports false, whatever
 * the fields hold.
 */
package un.asyint.chgowner;

import so.kernel.core.DataSet;
import so.kernel.core.KNumberedSubDocument;

public final class DS_Goods extends KNumberedSubDocument {
           private static final long serialVersionUID = 1L;
    @Override
    public void define_DataModel() {
           // DOC groups the source-document fields, with the item number nested one level deeper
           // under SAD.
           DataSet doc = seg(C_ChangeOwnership.DOC);
           doc.add(C_ChangeOwnership.TYP);
           doc.add(C_ChangeOwnership.REF); 
           doc.seg(C_ChangeOwnership.SAD).add(C_ChangeOwnership.ITM);
           doc.add(C_ChangeOwnership.INSTANCE_ID);
                      seg(C_ChangeOwnership.CMP).add(C_ChangeOwnership.COD);
                      // ds reaches the CMP segment seg made on the line before, so NAM sits beside
                      // COD; QTY below follows the same pattern.
                      ds(C_ChangeOwnership.CMP).add(C_ChangeOwnership.NAM);
           seg(C_ChangeOwnership.HSC).add(C_ChangeOwnership.COD);
           seg(C_ChangeOwnership.CTY).add(C_ChangeOwnership.COD);
                      seg(C_ChangeOwnership.QTY).add(C_ChangeOwnership.WGT);
                      ds(C_ChangeOwnership.QTY).add(C_ChangeOwnership.SUP);
    }
    /**
     * Returns false without looking at any field, so an item whose fields are all blank still does
     * not count as empty.
     */
    @Override
    public boolean isEmpty (){
           return false;
    }
}
