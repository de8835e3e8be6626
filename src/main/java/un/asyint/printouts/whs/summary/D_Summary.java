/*
 * Defines an inventory report document with these fields: a working date (WDE), a warehouse code
 * and name, and a company code, name and date range. WDE drives the historized-table lookups. On
 * verification it has set-date rules for three tables, and the warehouse code has a connector rule
 * that copies the name from the warehouse table. The company code has an attached finder
 * initialised from WDE. R_Init_Document fills WDE when the document is initialised.
 */
package un.asyint.printouts.whs.summary;

import so.i18n.IntlObj;
import so.kernel.core.Data;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.Rule;

import un.asyint.datasheet.R_Init_Finder_Historized;
import un.kernel.core.KDocument;
import un.kernel.core.rules.KR_HTConnectorFactory;
import un.kernel.core.rules.KR_HTSetDateFactory;
import un.kernel.util.AWClientTranslator;

public final 
class D_Summary 
extends KDocument
implements C_Summary
{
	public D_Summary() 
	{
		super( "Inventory" );
	}
	
	public void define_DataModel()
	{	
		key( "INSTANCE_ID" ) ;
		add( "WDE" ).setDateType() ;
		add( "TMZ" ) ;

		seg( "RPT" ).add( "TYP" ) ; 
		
		// The one local d is reused, so the fields added after each reassignment go into the
		// segment just created.
		DataSet d = seg( "WHS" ) ;
		d.add( "COD" ) ;
		d.add( "NAM" ) ;

		d = seg( "CMP" ) ;
                d.add( "COD" ) ;
                d.add( "NAM" ) ;
		d.add("BEG").setDateType(); 
		d.add("END").setDateType(); 

		AWClientTranslator.setLocale(this);                
	}

	public void define_FinderModel()
	{
   		define_Finder( F_Summary.finder ) ;
	}

	public void define_ReferenceModel()
	{
	}

	public void define_CrossImplHTModel()
	{
        // The same table names are passed to the set-date and connector rules in
        // define_ClientBusinessRule.
        defineHistorizedTable("UN_CTY_TAB", "CTY_TAB_EVENT"); 
        defineHistorizedTable("UN_WHS_TAB", "WHS_TAB_EVENT"); 
        defineHistorizedTable("UN_HS6_TAB", "HS6_TAB_EVENT"); 

	}
	    
	public void define_AttachedFinderRule()
	{
                ds( "CMP" ).de( "COD" ).setAttachedFinder( "Cmp", "code", lng("Company") ) ;
                // The finder rule receives the WDE field, which ties the company lookup to the
                // document's working date.
                ds( "CMP" ).de( "COD" ).getAttachedFinder().addRule(new R_Init_Finder_Historized( de("WDE") )) ;

	}
	
	public void define_ClientBusinessRule()
	{
		//cross implementation.
                Rule rCrossImp = KR_HTSetDateFactory.getSetDateRule( this, "UN_WHS_TAB", new DataField() ) ;
                de("WDE").addRule( rCrossImp, KernelEventConstants.DATA_VERIFY ) ;

                rCrossImp = KR_HTSetDateFactory.getSetDateRule( this, "UN_HS6_TAB", new DataField() ) ;
                de("WDE").addRule( rCrossImp, KernelEventConstants.DATA_VERIFY ) ;

		// targets and targetsName are parallel arrays: the field at index 0 receives the table
		// column named at index 0, so WHS.NAM is filled from WHS_NAM.
		final Data[] targets = new Data[]
		{ 
			ds("WHS").de("NAM") 
		} ; 

		final String[] targetsName = new String[]
		{ 
			"WHS_NAM"
		} ;

		rCrossImp = KR_HTConnectorFactory.getHTConnectorRule( this, "UN_WHS_TAB", 0, "WHS_COD", targets, targetsName ) ;		
		ds("WHS").de("COD").addRule( rCrossImp, KernelEventConstants.DATA_VERIFY ) ;

                rCrossImp = KR_HTSetDateFactory.getSetDateRule( this, "UN_CTY_TAB", new DataField() ) ;
                de("WDE").addRule( rCrossImp, KernelEventConstants.DATA_VERIFY ) ;

		/* rule initialization					*/
		addRule( new R_Init_Document(), KernelEventConstants.DOCUMENT_INIT ) ;		
		define_AttachedFinderRule() ;
	}

	static private String lng(final String property)
	{                
		return IntlObj.createMessage( "un.asyint", property );
	}
}
