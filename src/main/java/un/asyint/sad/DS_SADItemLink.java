/*
 * Describes one numbered declaration item as a tree of segments: flags, labels, packages with
 * marks, and tariff data with numbered SUP entries. It also holds goods origin, previous-document
 * link, licence, free text, numbered tax lines, and value details that include an invoice amount
 * built by newAmt.
 */
package un.asyint.sad;

import static un.asyint.sad.C_SuspenseSAD.*;

import so.kernel.core.DataSet;
import so.kernel.core.KNumberedSubDocument;

/**
 * Detail SAD item
 * 
 */
public class DS_SADItemLink	extends KNumberedSubDocument
{
	private final static long serialVersionUID = 1L ;

	public void define_DataModel()
	{
		DataSet	d ;

		d	= seg( FLG ) ;
		d.add( STA ) ;
		d	= seg( LBL ) ;
		d.add( VMT ) ;
		d.add( VMC ) ;
		d.add( PRI ) ;
		d.add( ADJ ) ;
		d	= seg( PCK ) ;
		d.add( NBR ) ;
		d.add( NBRI ) ;
		DataSet	d1 = d.seg( MRK ) ;
		d1.add( MK1 ) ;
		d1.add( MK2 ) ;
		// d1 is reused, so TYP is a second segment under PCK beside MRK, not inside MRK.
		d1	= d.seg( TYP ) ;
		d1.add( COD ) ;
		d1.add( NAM ) ;

		d	= seg( TAR ) ;
		d.tmp( DAT ) ;
		d1	= d.seg( HSC ) ;
		d1.add( NB1 ) ;
		d1.add( NB2 ) ;
		d1.add( NB3 ) ;
		d1.add( NB4 ) ;
		d1.add( NB5 ) ;
		d.add( PRF ) ;
		d1	= d.seg( PRC ) ;
		d1.add( EXT ) ;
		d1.add( NAT ) ;
		d.add( QUO ) ;
		d.numberedItm( SUP, new DS_SADItemSupLink() ) ;
		d.add( PRI ) ;
		d.add( VMT ) ;
		d.add( VDT ) ;
		d.add( ATT ) ;
		d.add( AIC ) ;

		d	= seg( GDS ) ;
		DataSet d2 = d.seg( ORG ) ;
		d2.add( CTY ) ;
		d2.add( CRG ) ;
		d.add( DSC ) ;

		d	= seg( LNK ) ;
		d.add( TPT ) ;
		d1	= d.seg( PRV ) ;
		d1.add( WHS ) ;
		d1.add( DOC ) ;

		d	= seg( LIC ) ;
		d.add( COD ) ;
		// Reassigning d moves into LIC.AMT, so VAL and QTY are fields of that nested segment.
		d	= d.seg( AMT ) ;
		d.add( VAL ) ;
		d.add( QTY ) ;

		d	= seg( TXT ) ;
		d.add( FRE ) ;
		d.add( RSV ) ;

		d	= seg( TAX ) ;
		d.numberedItm( LIN, new DS_SADItemTax() ) ;

		d	= seg( VIT ) ;
		d2	= d.seg( WGT ) ;
		d2.add( GRS ) ;
		d2.add( NET ) ;
		d2.add( GRSI ) ;
		d2.add( NETI ) ;
		d.add( CST ) ;
		d.add( CIF ) ;
		d.add( ADJ ) ;
		d.add( STV ) ;
		d.add( CIFU ) ;
		d.add( ALP ) ;
		/*---	Invoice Value	---*/
		d.addData(newAmt(INV)) ;
		// These lookups need the INV segment added on the line above.
		d.ds( INV ).ds( AMT ).de( FCX ).setPasteManually() ;
		d.ds( INV ).ds( CUR ).de( COD ).setPasteManually() ;

	}

	DataSet	newAmt( final String iType )
	{
		DataSet	d	= new DataSet( iType ) ;
		DataSet	d1	= d.seg( AMT ) ;
		d1.add( NMU ) ;
		d1.add( FCX ) ;
		d1	= d.seg( CUR ) ;
		d1.add( COD ) ;
		d1.add( NAM ) ;
		d1.add( RAT ) ;
		d1.add( REF ) ;
		// TMP nests inside CUR, so RAT and COD exist both directly under CUR and under CUR.TMP.
		d1	= d1.seg( TMP ) ;
		d1.add( RAT ) ;
		d1.add( COD ) ;

		return d ;
	}

	/**
	 * Non-empty whatever its content, unlike the SUP and tax entries, which are empty when their
	 * code is blank.
	 */
	public boolean isEmpty()
	{
		return	false ;
	}
}
