/*
 * Declares the fields of each entry in D_asyint's COP and COP_TMP numbered lists: an ITM segment
 * and a COP segment with nested PRI and INT segments. isEmpty always reports false.
 */
package un.asyint;

import so.kernel.core.DataSet;
import so.kernel.core.KNumberedSubDocument;

public class DS_COP	extends KNumberedSubDocument implements C_asyint 
{

	public void define_DataModel()
	{
        DataSet itm = seg(ITM);
          itm.add(ART);
          itm.add(ECC);
          itm.add(NB1);
          itm.add(NB2);  
          itm.add(NB5);    
          itm.add(SUP);
          itm.add(QTYI);
          itm.add(QTY);
          itm.add(WGTI);

        DataSet cop = seg(COP);
        // ECC is added twice, once under PRI and once directly on COP, which gives two separate
        // fields at different paths.
        cop.seg(PRI).add(ECC);
        cop.add(ECC);
        cop.add(NB1);
        cop.add(NB2);
        cop.add(NB5);
        cop.add(TYP);
        cop.add(QTY);
        cop.add(STO);
        cop.seg(INT).add(QTY);
        cop.ds(INT).add(WGT);
        cop.add(RAT);
        	
	}
	
	
	@Override
	public void define_ClientBusinessRule()
	{
		
	}
	

	@Override
	public boolean isEmpty()
	{
	    return false;
	}


}
