/*
 * Defines one owner entry of a goods line, keyed by CMP.COD. It holds WGT and SUP quantities and
 * warehouse details: reference, description, and a DAT segment with EXP and ENT.
 */
package un.asyint.sad;

import static un.asyint.sad.C_SuspenseSAD.*;

import so.kernel.core.DataSet;
import so.kernel.core.KSubDocument;

public final class DS_SuspenseGoodsOwner
extends KSubDocument
{	
	private final static long serialVersionUID = 1L ;

	public void define_DataModel()
	{
		DataSet	d ;

		d = this.getKeys();
		d.seg(CMP).add(COD);
		
		d = this.seg(QTY);
		d.add(WGT);
		this.ds( QTY ).add(SUP) ;
		
		d = this.seg(WHS);
		d.add(REF);
		this.ds( WHS ).add(DSC) ;
		DataSet dd = this.ds(WHS).seg(DAT);
		dd.add(EXP);
		this.ds(WHS).ds( DAT ).add(ENT) ;
		
	}
}
