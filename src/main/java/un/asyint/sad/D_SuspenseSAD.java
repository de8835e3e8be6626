/*
 * Top-level suspense document: declaration instance, declarant, expiry date, indicator, goods and
 * numbered transactions, a TMP copy of both lists, plus the linked declaration and its items.
 * Searches use F_SuspenseSAD, and R_DoVisibleDataSet runs at initialisation.
 */
package un.asyint.sad;

import static un.asyint.sad.C_SuspenseSAD.*;

import so.kernel.core.DataSet;
import so.kernel.core.KernelEventConstants;

import un.kernel.core.KDocument;

public class D_SuspenseSAD
extends KDocument
{
private final static long serialVersionUID = 1L ;
	
	public D_SuspenseSAD() 
	{
		super( "Previous Declaration" ) ;
	}
	
	public void define_DataModel()
	{	
		seg(SAD).add(INSTANCE_ID);
		seg(DEC).add(COD);
		seg(DAT).add(EXP).setDateType();
		
		add(IND);
		
		itm( GDS, new DS_SuspenseGoods() );
		
		numberedItm(TRA, new DS_SuspenseTransaction());
		
		// TMP reuses the same list types, so its goods and transactions share the structure of the
		// top-level ones.
		DataSet d = seg(TMP);
		d.numberedItm(TRA, new DS_SuspenseTransaction());
		d.itm( GDS, new DS_SuspenseGoods() );
		
		itm(LNK, new DS_SADLink());
		numberedItm(ITM, new DS_SADItemLink());
	}

	public void define_FinderModel()
	{
		this.setFinderInfo(F_SuspenseSAD.finder);
	}

	public void define_ClientBusinessRule()
	{
		addRule(new R_DoVisibleDataSet(), KernelEventConstants.DOCUMENT_INIT);
	}
}
