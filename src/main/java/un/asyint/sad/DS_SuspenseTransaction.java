package un.asyint.sad;

import static un.asyint.sad.C_SuspenseSAD.*;

import so.kernel.core.DataSet;
import so.kernel.core.KNumberedSubDocument;

/**
 * 
 * Suspension transactions detail data structure. This data structure holds all the register transactions for an article in the suspension system.
 *
 */
public class DS_SuspenseTransaction
extends KNumberedSubDocument
{
private final static long serialVersionUID = 1L ;
	
	/**
	 * DOC names the source document, and DOC.OPE gives its operation name and date. The root OPE
	 * holds the movement and REM the remainder, each with PCK, WGT, SUP, VAL and GTY.
	 */
	public void define_DataModel()
	{
		DataSet d;
		DataSet d2;
		
		d = this.seg(DOC);
		d.add(TYP);
		d.add(REF);
		d.add(INSTANCE_ID);
		
		d2 = d.seg(OPE);
		d2.add(NAM);
		d.ds( OPE ).add(DAT)	;
		
		d2 = this.seg(SAD);
		d2.add(ITM);
		
		d2 = this.seg(GDS);
		d2.seg(HSC).add(COD);
		
		this.ds(GDS).seg(CTY).add(COD);	
		this.ds(GDS).seg(CMP).add(COD);
		this.ds(GDS).seg(WHS).add(COD);
		
		// register movement
		d2 = this.seg(OPE);
		d2.add(PCK);
		this.ds(OPE).add(WGT);
		this.ds( OPE ).add(SUP) ;
		this.ds(OPE).add(VAL);
		this.ds( OPE ).add(GTY) ;
		this.ds(OPE).add(STA);
				
		// registered remaining or to cancel 
		d2 = this.seg(REM);
		d2.add(PCK);
		this.ds(REM).add(WGT);
		this.ds( REM ).add(SUP) ;
		this.ds( REM ).add(GTY) ;
		this.ds(REM).add(VAL);
		
	}
	/**
	 * Always false, so a transaction is never treated as empty.
	 */
	public boolean isEmpty()
	{
		return	false ;					
	}
}
