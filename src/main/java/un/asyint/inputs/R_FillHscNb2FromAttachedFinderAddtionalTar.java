/*
 * When an attached finder imports a result, copies the ADD_COD value of the result's "normal"
 * dataset unchanged into the field given at construction; any other event is ignored.
 */
package un.asyint.inputs;

import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.kernel.core.events.AttachedFinderImportEvent;

import un.asyint.datasheet.C_Datasheet;

public class R_FillHscNb2FromAttachedFinderAddtionalTar extends Rule implements C_Datasheet{
    private DataField df1;

    public R_FillHscNb2FromAttachedFinderAddtionalTar (DataField df1){
        this.df1=df1;
    }

    protected void apply(KernelEvent kernelevent) {
        if (kernelevent instanceof AttachedFinderImportEvent) {
            AttachedFinderImportEvent afie = (AttachedFinderImportEvent) kernelevent;

            DataSet resultDoc = afie.getResutlDoc();
            DataSet resultDoc_normal =resultDoc.ds("normal");
            // Unlike the rule for the main code, no parts are joined here: the single column is
            // taken as it is.
            String comm_code=resultDoc_normal.de("ADD_COD").getContentString();

            df1.tryToSetContent(comm_code);

        }
    }
}
