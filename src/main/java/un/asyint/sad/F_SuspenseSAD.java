/*
 * Finder for suspense declarations, shared through the static finder instance. define_FinderModel
 * first registers search criteria, each with a label from the un.asyint bundle and a value type.
 * It then registers the view columns. addYerSearchFldInternal adds the reference-year criterion
 * with a pre-filled value.
 */
package un.asyint.sad;

import static un.asyint.sad.C_SuspenseSAD.*;

import java.util.Calendar;

import so.i18n.IntlObj;
import so.kernel.core.FindItemStructure;
import so.kernel.core.FinderInfo;

public class F_SuspenseSAD
 extends FinderInfo
{
	private final static long serialVersionUID = 1L;
	
	/**
	 * The single shared instance that D_SuspenseSAD passes to setFinderInfo.
	 */
	public static final F_SuspenseSAD finder = new F_SuspenseSAD() ;
	
	protected void define_FinderModel()
	{
		addFinder_SearchFld( ds( IDE ).ds( CUO ).de( COD ), lng("Office"), "so.kernel.core.types.String" ) ;
		addFinder_SearchFld( ds( IDE ).ds( TYP ).de( PRC ), lng("General proc."), "so.kernel.core.types.String" ) ;
		addFinder_SearchFld( ds( IDE ).ds( REG ).de( SER ), lng("Reg. Serial"), "so.kernel.core.types.String" ) ;
		addFinder_SearchFld( ds( IDE ).ds( REG ).de( NBR ), lng("Reg. Nber"), "so.kernel.core.types.Integer" ) ;
		// Date criteria take an extra "Date" argument, which the matching view columns also
		// receive.
		addFinder_SearchFld( ds( IDE ).ds( REG ).de( DAT ), lng("Reg. Date"), "so.kernel.core.types.Date", "Date" ) ;
			
		addFinder_SearchFld( ds( IDE ).ds( AST ).de( SER ), lng("Ast. Serial"), "so.kernel.core.types.Char",-1 ) ;
		addFinder_SearchFld( ds( IDE ).ds( AST ).de( NBR ), lng("Ast. Nber"), "so.kernel.core.types.Integer" ) ;
		addFinder_SearchFld( ds( IDE ).ds( AST ).de( DAT ), lng("Ast. Date"), "so.kernel.core.types.Date", "Date" ) ;
		
				
		// Called here so the year criterion is added after the authorization fields and before the
		// declarant ones.
		addYerSearchFldInternal() ;
		
		addFinder_SearchFld( ds( DEC ).de( COD ), lng("Declarant"), "so.kernel.core.types.String" ) ;
		addFinder_SearchFld( ds( DEC ).ds( REF ).de( NBR ), lng("Dec. reference"), "so.kernel.core.types.String" ) ;
		addFinder_SearchFld( ds( CMP ).ds( EXP ).de( COD ), lng("Exporter"), "so.kernel.core.types.String" ) ;		
		addFinder_SearchFld( ds( CMP ).ds( CON ).de( COD ), lng("Consignee"), "so.kernel.core.types.String" ) ;				
		addFinder_SearchFld( ds( DAT ).de( EXP ), lng("Expiration time"), "so.kernel.core.types.Date", "Date" ) ;	
		
			
		addFinder_ViewFld( ds( IDE ).ds( CUO ).de( COD ), lng("Office") ) ;
		addFinder_ViewFld( ds( IDE ).ds( TYP ).de( PRC ), lng("Gen. proc.") ) ;				
		addFinder_ViewFld( ds( IDE ).ds( REG ).de( SER ), lng("Reg. Serial") ) ;
		addFinder_ViewFld( ds( IDE ).ds( REG ).de( NBR ), lng("Reg. Nber") ) ;
		addFinder_ViewFld( ds( IDE ).ds( REG ).de( DAT ), lng("Reg. Date"), "Date" ) ;
		
		addFinder_ViewFld( ds( IDE ).ds( AST ).de( SER ), lng("Ast. Serial") ) ;
		addFinder_ViewFld( ds( IDE ).ds( AST ).de( NBR ), lng("Ast. Nber") ) ;
		addFinder_ViewFld( ds( IDE ).ds( AST ).de( DAT ), lng("Ast. Date"), "Date" ) ;
				
		addFinder_ViewFld( ds( DEC ).de( COD ), lng("Declarant code") ) ;
		addFinder_ViewFld( ds( DEC ).ds( REF ).de( NBR ), lng("Declarant ref.") ) ;
		addFinder_ViewFld( ds( CMP ).ds( EXP ).de( COD ), lng("Exporter") ) ;
		addFinder_ViewFld( ds( CMP ).ds( CON ).de( COD ), lng("Consignee") ) ;
		addFinder_ViewFld( ds( DAT ).de( EXP ), lng("Expiration"), "Date" ) ;
		// IND is a view column only, with no search criterion and an empty label.
		addFinder_ViewFld( this.de(IND), "", 0, 0, 0 ) ;				
		
		setMaximizable( true ) ;		
	}
	
	/**
	 * Adds the declarant reference year with a fourth argument of 5. Its first value is the
	 * calendar year at the moment this method runs.
	 */
	protected void addYerSearchFldInternal()
	{
		
		FindItemStructure	iFIS ;
				
		addFinder_SearchFld( ds( DEC ).ds( REF ).de( YER ), lng("Dec. reference year"), "so.kernel.core.types.Integer", 5 ) ;
		// Looks up the field just added by its dotted path, so this must follow
		// addFinder_SearchFld, and the path must match the ds/de chain above.
		iFIS = getSearchFldInfo( "DEC.REF.YER" ).getFindItemStructure() ;
		Calendar rightNow = Calendar.getInstance();
		// Calendar.getInstance uses the default time zone and locale, so the year is the local
		// one.
		iFIS.setFirstValue( new Integer(rightNow.get(Calendar.YEAR) )) ;		
	}
	
	/**
	 * Returns a message object rather than a String, unlike the lng helper of D_Summary.
	 */
	static protected IntlObj lng(String property)
	{
		return new IntlObj( "un.asyint", property );
	}
}
