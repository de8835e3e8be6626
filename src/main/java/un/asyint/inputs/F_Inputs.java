/*
 * Describes the search screen for these input documents. define_FinderModel registers four search
 * criteria and four result columns over the processing program code, company code and validity
 * start and end. It also colours result rows by their "Created" or "Registered" status, sets the
 * grid look and orders results by program code and then start date.
 */
package un.asyint.inputs;

import java.awt.Color;

import so.i18n.IntlObj;
import so.kernel.core.FinderInfo;

public class F_Inputs extends FinderInfo implements C_Inputs {
    /**
     * Shared instance created when the class loads; the public constructor adds nothing beyond
     * what FinderInfo does.
     */
    public static final F_Inputs finder = new F_Inputs();

    public F_Inputs() {
    }

    protected void define_FinderModel() {
        //Search Fields
        addFinder_SearchFld(ds("AUT").ds("PRG").de("COD"), lng("Processing Program code"), "so.kernel.core.types.String", -1);
        addFinder_SearchFld(ds("PRG").ds("CMP").de("COD"), lng("Company Code"), "so.kernel.core.types.String", -1);
        // Date criteria carry the dd/MM/yyyy pattern, where the string criteria above pass -1
        // instead.
        addFinder_SearchFld(ds("DAT").de("BEG"), lng("Valid From"), "so.kernel.core.types.Date", "dd/MM/yyyy");
        addFinder_SearchFld(ds("DAT").de("END"), lng("Valid To"), "so.kernel.core.types.Date", "dd/MM/yyyy");

        //Result Fields
        addFinder_ViewFld(ds("AUT").ds("PRG").de("COD"), lng("Processing program Code"));
        addFinder_ViewFld(ds("PRG").ds("CMP").de("COD"), lng("Company Code"));
        addFinder_ViewFld(ds("DAT").de("BEG"), lng("Valid From"), "Date", 20);
        addFinder_ViewFld(ds("DAT").de("END"), lng("Valid To"), "Date", 20);

        //OTHER options of the finder
        setStatusSearching(true);
        finderResultSetColor("Created", COLOR_CREATED, Color.black);
        finderResultSetColor("Registered", COLOR_REGISTERED, Color.black);
        // Selected rows of either status switch to the *_SELECTED colour constants from C_Inputs
        // with white text, while unselected rows use black text.
        finderResultSelectedSetColor("Created", COLOR_CREATED_SELECTED, Color.white);
        finderResultSelectedSetColor("Registered", COLOR_REGISTERED_SELECTED, Color.white);

        //OPTIONS of graphic Table
        this.setResultBackground(Color.white);
        this.setResultGridColor(Color.white);
        this.setShowGrid(false);
        this.setShowHorizontalLines(false);
        this.setShowVerticalLines(true);
        this.setRowMargin(1);

        // Default sorting
        setDefaultSort(getList(ds("AUT").ds("PRG").de("COD"), ds("DAT").de("BEG")), 2);
    }

    /**
     * Resolves a message key in the "un.asyint" bundle.
     */
    public static String lng(String property) {
        return IntlObj.createMessage("un.asyint",property);
    }

}
