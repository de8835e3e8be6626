/*
 * When an attached finder imports a result, writes into the field held since construction a code
 * built from the result's "normal" dataset; other event types are ignored.
 */
package un.asyint.inputs;

import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.kernel.core.events.AttachedFinderImportEvent;

import un.asyint.datasheet.C_Datasheet;

public class R_FillHscNb2FromAttachedFinder extends Rule implements C_Datasheet{
    private DataField df1;

    public R_FillHscNb2FromAttachedFinder (DataField df1){
        this.df1=df1;
    }

    protected void apply(KernelEvent kernelevent) {
        if (kernelevent instanceof AttachedFinderImportEvent) {
            AttachedFinderImportEvent afie = (AttachedFinderImportEvent) kernelevent;

            DataSet resultDoc = afie.getResutlDoc();
            DataSet resultDoc_normal =resultDoc.ds("normal");
            // HS6_COD followed by TAR_PR1 and TAR_PR2, the last two read as empty when unset; e.g.
            // "123456" + "78" + "901" gives "12345678901".
            String comm_code=resultDoc_normal.de("HS6_COD").getContentString()+resultDoc_normal.de("TAR_PR1").getString("")+resultDoc_normal.de("TAR_PR2").getString("");

            df1.tryToSetContent(comm_code);

        }
    }

}
