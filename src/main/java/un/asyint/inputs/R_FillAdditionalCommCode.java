/*
 * Moves a value staged in the TMP field of the given dataset into its SPC field, then clears TMP.
 * An empty TMP makes apply return at once, so clearing it turns any further firing into a no-op.
 */
package un.asyint.inputs;

import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

import un.asyint.datasheet.C_Datasheet;

public class R_FillAdditionalCommCode extends Rule implements C_Datasheet {
    private DataSet df1;

    public R_FillAdditionalCommCode(DataSet df1) {
        this.df1 = df1;
    }

    protected void apply(KernelEvent kernelevent) {System.out.println("apply event R_FillCommCode");
        if (df1.de("TMP").getString("").equals("")) {
            System.out.println("return null");
            return;
        }
        df1.de("SPC").tryToSetContent(df1.de("TMP").getContentString());
        df1.de("TMP").tryToSetContent(null);
        System.out.println(" Call Rule R_FillCommCode df1.de(TMP).getContentString()" + df1.de("TMP").getContentString());
    };
}
