/*
 * Defines one suspended goods entry, keyed by SAD.ITM, HSC.COD and CTY.COD. It holds quantities
 * under QTY, a CMP list of owner entries from DS_SuspenseGoodsOwner, and the IND and ACT fields.
 */
package un.asyint.sad;

import static un.asyint.sad.C_SuspenseSAD.*;

import so.kernel.core.DataSet;
import so.kernel.core.KSubDocument;

public final class DS_SuspenseGoods
extends KSubDocument
{	
	private final static long serialVersionUID = 1L ;

	public void define_DataModel()
	{
		DataSet	d ;

		d = this.getKeys() ;
		d.seg( SAD ).add( ITM ) ;
		d.seg(HSC).add(COD) ;
		d.seg(CTY).add(COD) ;
		d = this.seg( QTY ) ;
		d.add(PCK) ;
		this.ds( QTY ).add(WGT) ;
		this.ds( QTY ).add(SUP) ;
		this.ds( QTY ).add(VAL) ;
		this.ds( QTY ).add(GTY) ;

		this.itm(CMP, new DS_SuspenseGoodsOwner()) ;
		
		this.add(IND);
		this.add(ACT);
	}
}
