/*
 * Sets up a search screen for datasheet records. define_FinderModel registers eight search
 * criteria and eight result columns over the same field paths, then sets status-based row colours,
 * the grid look and a default sort. lng turns each label key into message text through IntlObj
 * under "un.asyint". One shared instance is held in the static finder field.
 */
package un.asyint.datasheet;

import java.awt.Color;

import so.i18n.IntlObj;
import so.kernel.core.FinderInfo;

public class F_Datasheet
  extends FinderInfo
  implements C_Datasheet
{
  /**
   * Single shared instance, built when the class loads and reached as F_Datasheet.finder.
   */
  public static final F_Datasheet finder = new F_Datasheet();
  
  protected void define_FinderModel() {
    // Each field is addressed by a chain of ds steps ending in one de step, and the result columns
    // below reuse the same chains; the text fields pass -1 as the last argument, while the two
    // date fields pass a dd/MM/yyyy pattern.
    addFinder_SearchFld(ds("PRG").ds("REG").de("YER"), lng("Reg. Year"), "so.kernel.core.types.String", -1);
    addFinder_SearchFld(ds("PRG").ds("REG").de("NBR"), lng("Reg. Nber"), "so.kernel.core.types.String", -1);
    addFinder_SearchFld(ds("PRG").ds("CMP").de("COD"), lng("Company Code"), "so.kernel.core.types.String", -1);
    addFinder_SearchFld(ds("TAR").de("COD"), lng("Tariff Code"), "so.kernel.core.types.String", -1);
    addFinder_SearchFld(ds("TAR").de("SPC"), lng("Specific Code"), "so.kernel.core.types.String", -1);
    addFinder_SearchFld(ds("TAR").ds("ADD").de("DSC"), lng("Add. Desc."), "so.kernel.core.types.String", -1);
    addFinder_SearchFld(ds("DAT").de("BEG"), lng("Valid From"), "so.kernel.core.types.Date", "dd/MM/yyyy");
    addFinder_SearchFld(ds("DAT").de("END"), lng("Valid To"), "so.kernel.core.types.Date", "dd/MM/yyyy");
    addFinder_ViewFld(ds("PRG").ds("CMP").de("COD"), lng("Company Code"));
    addFinder_ViewFld(ds("PRG").ds("REG").de("YER"), lng("Reg. Year"));
    addFinder_ViewFld(ds("PRG").ds("REG").de("NBR"), lng("Reg. Nber"));
    addFinder_ViewFld(ds("TAR").de("COD"), lng("Tariff Code"));
    addFinder_ViewFld(ds("TAR").de("SPC"), lng("Specific Code"));
    addFinder_ViewFld(ds("TAR").ds("ADD").de("DSC"), lng("Add. Desc."));
    addFinder_ViewFld(ds("DAT").de("BEG"), lng("Valid From"), "Date", 20);
    addFinder_ViewFld(ds("DAT").de("END"), lng("Valid To"), "Date", 20);
    setStatusSearching(true);
    
    // Result rows whose status is Created or Registered get the matching C_Datasheet colour paired
    // with black; selected rows use the _SELECTED colours paired with white.
    finderResultSetColor("Created", C_Datasheet.COLOR_CREATED, Color.black);
    finderResultSetColor("Registered", C_Datasheet.COLOR_REGISTERED, Color.black);
    finderResultSelectedSetColor("Created", C_Datasheet.COLOR_CREATED_SELECTED, Color.white);
    finderResultSelectedSetColor("Registered", C_Datasheet.COLOR_REGISTERED_SELECTED, Color.white);
    
    // White background and grid colour, with only vertical lines drawn, so rows are divided by
    // columns alone.
    setResultBackground(Color.white);
    setResultGridColor(Color.white);
    setShowGrid(false);
    setShowHorizontalLines(false);
    setShowVerticalLines(true);
    setRowMargin(1);
    
    // Results sort first by registration year, then by registration number within a year.
    setDefaultSort(getList(new Object[] { ds("PRG").ds("REG").de("YER"), ds("PRG").ds("REG").de("NBR") }), 2);
  }
  
  /**
   * Resolves a label key through IntlObj under "un.asyint"; it is public and static, so labels can
   * be built without an instance.
   */
  public static String lng(String property) {
    return IntlObj.createMessage("un.asyint", property);
  }
}
