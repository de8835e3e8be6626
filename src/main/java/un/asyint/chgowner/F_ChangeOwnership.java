/*
 * Configures the search window for change-of-ownership documents: which fields can be searched,
 * which columns the result grid shows, and how the grid looks. The single static instance is what
 * D_ChangeOwnership registers as its finder. Rows whose status is ST_TRANSFERED are drawn with
 * green and black colours.
 */
package un.asyint.chgowner;

import java.awt.Color;

import so.i18n.IntlObj;
import so.kernel.core.FinderInfo;

public class F_ChangeOwnership extends FinderInfo {

        private static final long serialVersionUID = 1L;

        /**
         * One shared instance, built when the class loads and handed to every D_ChangeOwnership.
         */
        public static final F_ChangeOwnership finder = new F_ChangeOwnership();
    protected void define_FinderModel() {
                    setStatusSearching(true);
                    addFinder_SearchFld(de(C_ChangeOwnership.INSTANCE_ID),lng("ID") ,"so.kernel.core.types.Integer",-1); 
                    // Unlike the other search fields, Reference passes an extra UN100 argument
                    // before the final -1.
                    addFinder_SearchFld(ds(C_ChangeOwnership.CHG).de(C_ChangeOwnership.REF),lng("Reference") ,"so.kernel.core.types.String" ,"UN100",-1); 
                    addFinder_SearchFld(ds(C_ChangeOwnership.CHG).ds(C_ChangeOwnership.CMP).de(C_ChangeOwnership.COD),lng("New owner") ,"so.kernel.core.types.String",-1); 
                    addFinder_SearchFld(ds(C_ChangeOwnership.CHG).ds(C_ChangeOwnership.GDS).ds(C_ChangeOwnership.HSC).de(C_ChangeOwnership.COD),lng("Tariff") ,"so.kernel.core.types.String",-1); 
                    addFinder_SearchFld(ds(C_ChangeOwnership.CHG).ds(C_ChangeOwnership.GDS).ds(C_ChangeOwnership.CTY).de(C_ChangeOwnership.COD),lng("Country") ,"so.kernel.core.types.String",-1); 
                    // Request date is searched as a date and displayed below with the dd/MM/yyyy
                    // pattern.
                    addFinder_SearchFld(de(C_ChangeOwnership.DAT),lng("Request Date") ,"so.kernel.core.types.Date" ,"Date"); 
                    addFinder_SearchFld(ds(C_ChangeOwnership.DEC).de(C_ChangeOwnership.COD),lng("Declarant") ,"so.kernel.core.types.String",-1); 
                    addFinder_SearchFld(de(C_ChangeOwnership.STS),lng("Status") ,"so.kernel.core.types.String",-1); 

                    /*  End    Search Fields  */

                    addFinder_ViewFld(de(C_ChangeOwnership.INSTANCE_ID), lng("ID"), "INT");
                    // The new owner column reads CHG.CMP.COD, the same path searched above.
                    addFinder_ViewFld(ds(C_ChangeOwnership.CHG).ds(C_ChangeOwnership.CMP).de(C_ChangeOwnership.COD), lng("New owner"));
                    addFinder_ViewFld(de(C_ChangeOwnership.DAT), lng("Request Date"), "dd/MM/yyyy");
                    addFinder_ViewFld(ds(C_ChangeOwnership.CHG).de(C_ChangeOwnership.REF), lng("Reference"));
                    addFinder_ViewFld(ds(C_ChangeOwnership.DEC).de(C_ChangeOwnership.COD), lng("Declarant"));
                    addFinder_ViewFld(de(C_ChangeOwnership.STS), lng("Status"));
        /*  End    View Fields   */
                    setMaximizable(true);  
    }
    protected void defineVisualSkin() {
            // Colours the rows whose status equals ST_TRANSFERED; other statuses keep the white
            // result background.
            finderResultSetColor(C_ChangeOwnership.ST_TRANSFERED,Color.green,Color.black);

            setResultBackground(Color.white);
            setResultGridColor(Color.white);
            setShowGrid(false);
            setShowHorizontalLines(false);
            setShowVerticalLines(true);
            setRowMargin(1);
    }

    /**
     * Returns an IntlObj, not a resolved String as the lng helpers in the other files do, so the
     * finder receives the message object itself.
     */
    protected static IntlObj lng(String property) {
         return new IntlObj("un.asyint", property);
    }
}
