package un.asyint.printouts.whs.summary;

import so.i18n.IntlObj;
import so.kernel.core.FinderInfo;

public class F_Summary extends FinderInfo implements C_Summary {
	/**
	 * Shared instance, passed to define_Finder by D_Summary.
	 */
	public static final F_Summary finder = new F_Summary();

	public F_Summary() {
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

	public static String lng(String property) {
		return IntlObj.createMessage("un.asyint",property);
	}

}
