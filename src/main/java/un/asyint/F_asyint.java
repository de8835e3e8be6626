/*
 * Defines how stored warehouse entries are looked up, using header fields only: the customs
 * office, the registration serial, number and date, the declarant and the warehouse.
 * define_FinderModel declares the six search criteria first and then the six result columns.
 */
package un.asyint;

import static un.asyint.C_asyint.*;

import so.i18n.IntlObj;
import so.kernel.core.FinderInfo;

public class F_asyint
 extends FinderInfo
{
	private final static long serialVersionUID = 1L;
	
	/**
	 * Single shared instance, which D_asyint passes to setFinderInfo.
	 */
	public static final F_asyint finder = new F_asyint() ;
	
	/**
	 * Search fields are declared first and view fields after, all on header fields of D_asyint.
	 */
	protected void define_FinderModel()
	{
		// Each criterion gives a field path, a label and the kernel type class for the typed
		// value. WarehouseEntryTest expects these six paths back in exactly this order.
		addFinder_SearchFld( ds( IDE ).ds( CUO ).de( COD ), lng("Office"), "so.kernel.core.types.String" ) ;
		addFinder_SearchFld( ds( IDE ).ds( REG ).de( SER ), lng("Reg. Serial"), "so.kernel.core.types.String" ) ;
		addFinder_SearchFld( ds( IDE ).ds( REG ).de( NBR ), lng("Reg. Nber"), "so.kernel.core.types.Integer" ) ;
		addFinder_SearchFld( ds( IDE ).ds( REG ).de( DAT ), lng("Reg. Date"), "so.kernel.core.types.Date", "Date" ) ;
		addFinder_SearchFld( ds( DEC ).de( COD ), lng("Declarant"), "so.kernel.core.types.String" ) ;
		addFinder_SearchFld( ds( WHS ).de( COD ), lng("Warehouse"), "so.kernel.core.types.String" ) ;
		
		// The view columns repeat the search paths in the same order. The test compares both lists
		// to one path list, so adding a field to only one side breaks it.
		addFinder_ViewFld( ds( IDE ).ds( CUO ).de( COD ), lng("Office") ) ;
		addFinder_ViewFld( ds( IDE ).ds( REG ).de( SER ), lng("Reg. Serial") ) ;
		addFinder_ViewFld( ds( IDE ).ds( REG ).de( NBR ), lng("Reg. Nber") ) ;
		addFinder_ViewFld( ds( IDE ).ds( REG ).de( DAT ), lng("Reg. Date"), "Date" ) ;
		addFinder_ViewFld( ds( DEC ).de( COD ), lng("Declarant code") ) ;
		addFinder_ViewFld( ds( WHS ).de( COD ), lng("Warehouse") ) ;
		
		setMaximizable( true ) ;
	}
	
	/**
	 * Returns an IntlObj for the un.asyint bundle, not a String, unlike the printout finders' lng,
	 * which call IntlObj.createMessage.
	 */
	static protected IntlObj lng(String property)
	{
		return new IntlObj( "un.asyint", property );
	}
}
