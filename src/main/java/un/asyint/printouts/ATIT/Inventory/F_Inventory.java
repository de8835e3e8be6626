/*
 * Finder for the Inventory printout. It has the same warehouse and company criteria and columns as
 * the Account finder, and it also enables status searching.
 */
package un.asyint.printouts.ATIT.Inventory;

import so.i18n.IntlObj;
import so.kernel.core.FinderInfo;

public class F_Inventory extends FinderInfo implements C_Inventory {
    /**
     * Shared instance, passed to define_Finder by D_Inventory.
     */
    public static final F_Inventory finder = new F_Inventory();

    public F_Inventory() {
    }

    protected void define_FinderModel() {
        //Search Fields
        addFinder_SearchFld(ds("WHS").de("COD"), lng("Warehouse"), "so.kernel.core.types.String", -1);
        addFinder_SearchFld(ds("CMP").de("COD"), lng("Company"), "so.kernel.core.types.String", -1);

        //Result Fields
        addFinder_ViewFld(ds("WHS").de("COD"), lng("Warehouse"));
        addFinder_ViewFld(ds("CMP").de("COD"), lng("Company"));

        //OTHER options of the finder
        setStatusSearching(true);
    }

    /**
     * Labels come from the un.asyint bundle through IntlObj.createMessage, as in the other
     * printout finders.
     */
    public static String lng(String property) {
        return IntlObj.createMessage("un.asyint",property);
    }

}
