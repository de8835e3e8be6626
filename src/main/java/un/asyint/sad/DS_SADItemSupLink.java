/*
 * One numbered SUP entry of an item with code, name and quantity; it is empty when the code is
 * blank or only whitespace.
 */
package un.asyint.sad;

import static un.asyint.sad.C_SuspenseSAD.*;

import so.kernel.core.KNumberedSubDocument;

public class DS_SADItemSupLink
	extends KNumberedSubDocument
{
	private final static long serialVersionUID = 1L ;

	public void define_DataModel()
	{
		add( COD ) ;
		add( NAM ) ;
		add( QTY ) ;
	}

	public boolean isEmpty()
	{
		return de( COD ).getString( "" ).trim().equals( "" ) ;
	}
}
