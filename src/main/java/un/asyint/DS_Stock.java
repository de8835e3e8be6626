/*
 * Declares a flat set of fields for each entry of D_asyint's COP_STOCK list: TYP, NB1 to NB3, and
 * the quantities QTY, QTY_WRI and QTY_OUT.
 */
package un.asyint;

import so.kernel.core.KNumberedSubDocument;

public class DS_Stock extends KNumberedSubDocument implements C_asyint
 
{

	@Override
	public void define_DataModel()
	{

        add(TYP);
        add(NB1);
        add(NB2); 
        add(NB3);
          add(QTY); 
          add(QTY_WRI);
          add(QTY_OUT);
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
