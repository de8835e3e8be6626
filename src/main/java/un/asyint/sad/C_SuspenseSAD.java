/*
 * Shared constants for the suspense-declaration documents: indicator bit flags, paired message
 * keys, table and event names, operation labels, numeric operation and action codes, and a
 * declaration type enum. It also holds the short tags that the data models and the finder import
 * statically to name segments and fields.
 */
package un.asyint.sad;

public interface C_SuspenseSAD
{
	/**
	 * The IND_ values are distinct bits, so they can be combined in one int. Warehouse plus active
	 * is 1 | 4 = 5, and testing for a flag means masking, e.g. 5 & IND_SAD_CANCELLED is 0.
	 */
	public final static int IND_WAREHOUSE	= 1 ;
	public final static int IND_SAD_CANCELLED = 1 << 1 ;
	public final static int IND_ACTIVE = 1 << 2 ;

	/**
	 * The four SV_ strings form IN/OUT pairs, one pair for the guarantee and one for the guarantee
	 * company.
	 */
	public final static String SV_GUARANTEE_IN = "un.asyint B_SuspenseSAD.guarantee.IN"; 
	public final static String SV_GUARANTEE_OUT = "un.asyint B_SuspenseSAD.guarantee.OUT"; 
	public final static String SV_GTY_CMP_IN = "un.asyint B_SuspenseSAD.guaranteeCompany.IN"; 
	public final static String SV_GTY_CMP_OUT = "un.asyint B_SuspenseSAD.guaranteeCompany.OUT"; 

	public final static String	UOM_TAB	= "UN_UOM_TAB" ;

	public final static String	ST_REGISTERED	= "Registered" ;

	/**
	 * Each of these three operation names has a numeric counterpart among the OE_ codes below.
	 */
	public final static String	OP_MODIFY_REGISTERED	= "Modify Registered" ;
	public final static String OP_EXTEND_DELAY		= "Extend Delay";
	public final static String OP_MODIFY_QTY 	= "Modify Qty" ;

	/**
	 * OP_CREATE and OP_VIEW are reused as the OA_ labels, so changing them changes both.
	 */
	public final static String	OP_DESIGN	= "Design" ;
	public final static String	OP_CREATE	= "Create" ;
	public final static String	OP_VIEW		= "View" ;
	public final static String	OP_LOCK		= "Lock" ;
	public final static String	OP_UNLOCK	= "Unlock" ;

	public final static String	OA_CREATE		= OP_CREATE ;
	public final static String	OA_VIEW			= OP_VIEW ;
	/**
	 * Unlike the other two OA_ labels, this one differs from its OP_ counterpart: Modify versus
	 * Modify Registered.
	 */
	public final static String	OA_MODIFY_REGISTERED 	= "Modify" ;
	
	/**
	 * The OE_, ACT_, MEN_ and SR_ families overlap in value; OE_CREATE and ACT_ITM_DEL are both
	 * 1025. A code is therefore only meaningful together with the family it is used in.
	 */
	public final static int	OE_CREATE	= 1025 ;
	public final static int	OE_MODIFY_REGISTERED 	= 1037;
	public final static int	OE_VIEW		= 1038 ;
	public final static int OE_MODIFY_QTY 	= 1039;
	public final static int OE_EXTEND_DELAY	= 1040;
	
	public final static int	ACT_ITM_DEL		= 1025 ;
	public final static int	ACT_ITM_NEW		= 1026 ;
	
	public final static int	MEN_ITM_NEW		= 1027 ;
	
	public final static int	SR_EXTEND_DELAY		= 1028 ;
	
	/**
	 * SAD maps to 1 and CHANGE_OWNER to 2. Store or compare the value from getType rather than
	 * ordinal(), which would give 0 and 1.
	 */
	public enum TYPE {				
		SAD (1),
		CHANGE_OWNER (2);

		int type;
		TYPE (int type) {
			this.type = type;
		}		
		
		public int getType() {
			return type;
		}
	}
	
	/**
	 * Each table name here, like UOM_TAB and PKG_TAB, has a matching _EVENT constant below. That
	 * is the pair defineHistorizedTable takes, as in UN_CTY_TAB with CTY_TAB_EVENT.
	 */
	public final static String	CP4_TAB = "UN_CP4_TAB";
	public final static String	PRF_TAB = "UN_PRF_TAB";
	public final static String	CP4_CP3 = "UN_CP4_CP3";
	public final static String	CTY_TAB = "UN_CTY_TAB";
	public final static String	WHS_TAB = "UN_WHS_TAB";
	
	/**
	 * The same tag can name different nodes depending on its parent. For example, COD sits under
	 * WHS, CMP, DEC and HSC in different models.
	 */
	public final static String	FIN	= "FIN" ;
	public final static String	INSTANCE_ID= "INSTANCE_ID" ;
	public final static String	IND	= "IND" ;
	public final static String	ACT	= "ACT" ;
	public final static String	OPE	= "OPE" ;
	public final static String	DOC	= "DOC" ;
	public final static String	REM	= "REM" ;
	public final static String	TRA	= "TRA" ;
	public final static String	LBL	= "LBL" ;
	public final static String	STA	= "STA" ;
	public final static String	FLG	= "FLG" ;
	public final static String	VMT	= "VTM" ;
	public final static String	VMC	= "VMC" ;
	public final static String	PRI	= "PRI" ;
	public final static String	ADJ	= "ADJ" ;
	public final static String	PCK	= "PCK" ;
	public final static String	NBR	= "NBR" ;
	public final static String	FRM	= "FRM" ;
	public final static String	PCP	= "PCP" ;
	public final static String	VIP	= "VIP" ;
	public final static String	CMP	= "CMP" ;
	public final static String	EXP	= "EXP" ;
	public final static String	ENT	= "ENT" ;
	public final static String	CON	= "CON" ;
	public final static String	TOT	= "TOT" ;
	public final static String	TRS	= "TRS" ;
	public final static String	AST	= "AST" ;
	public final static String	RYR	= "RYR" ;
	public final static String	NBRI	= "NBRI" ;
	public final static String	MRK	= "MRK" ;
	public final static String	MK1	= "MK1" ;
	public final static String	MK2	= "MK2" ;

	/**
	 * Several tags serve as both segment and field: AMT is a segment in the invoice amount and a
	 * field of a tax line, and QTY is a segment in the goods and a field in the licence amount.
	 */
	public final static String	TYP	= "TYP" ;
	public final static String	COD	= "COD" ;
	public final static String	ACC	= "ACC" ;
	public final static String	ART	= "ART" ;
	public final static String	NAM	= "NAM" ;
	public final static String	RNK	= "RNK" ;
	public final static String	LIN	= "LIN" ;
	public final static String	TAR	= "TAR" ;
	public static final String	DAT	= "DAT" ;
	public final static String	HSC	= "HSC" ;
	public final static String	NB1	= "NB1" ;
	public final static String	NB2	= "NB2" ;
	public final static String	NB3	= "NB3" ;
	public final static String	NB4	= "NB4" ;
	public final static String	NB5	= "NB5" ;
	public final static String	PRF	= "PRF" ;
	public final static String	PRC	= "PRC" ;
	public final static String	EXT	= "EXT" ;
	public final static String	NAT	= "NAT" ;
	public final static String	QUO	= "QUO" ;
	public final static String	ARC	= "ARC" ;
	public final static String	SPP	= "SPP" ;
	public final static String	APU	= "APU" ;
	public final static String	DECL	= "DECL" ;
	public final static String	SUP	= "SUP" ;
	public final static String	VDT	= "VDT" ;	
	public final static String	ATT	= "ATT" ;
	public final static String	AIC	= "AIC" ;
	public final static String	GDS	= "GDS" ;
	public final static String	ORG	= "ORG" ;
	public final static String	CTY	= "CTY" ;
	public final static String	CRG	= "CRG" ;
	public final static String	DSC	= "DSC" ;
	public final static String	LNK	= "LNK" ;
	public final static String	TPT	= "TPT" ;
	public final static String	PRV	= "PRV" ;
	public final static String	WHS	= "WHS" ;
	public final static String	LIC	= "LIC" ;
	public final static String	AMT	= "AMT" ;
	public final static String	VAL	= "VAL" ;
	public final static String	TXT	= "TXT" ;
	public final static String	FRE	= "FRE" ;
	public final static String	RSV	= "RSV" ;
	public final static String	VIT	= "VIT" ;
	public final static String	WGT	= "WGT" ;
	public final static String	GRS	= "GRS" ;
	public final static String	GRSI	= "GRSI" ;
	public final static String	NET	= "NET" ;
	public final static String	NETI	= "NETI" ;
	public final static String	CST	= "CST" ;
	public final static String	CIF	= "CIF" ;
	public final static String	CIFU	= "CIFU" ;
	public final static String	STV	= "STV" ;
	public final static String	ALP	= "ALP" ;
	public final static String	INV	= "INV" ;
	public final static String	FCX	= "FCX" ;
	public final static String	EFR	= "EFR";
	public final static String	IFR	= "IFR";
	public final static String	INS	= "INS";
	public final static String	OTC	= "OTC";
	public final static String	DED	= "DED";
	public final static String	NMU	= "NMU" ;
	public final static String	CUR	= "CUR" ;
	public final static String	RAT	= "RAT" ;
	public final static String	REF	= "REF" ;
	public final static String	YER	= "YER" ;
	public final static String	TMP	= "TMP" ;
	public final static String	SAD	= "SAD" ;
	public final static String	QTY	= "QTY" ;
	public final static String	DEC	= "DEC" ;
	public final static String	RES	= "RES" ;
	public final static String	IDE	= "IDE" ;
	public final static String	REG	= "REG" ;
	public final static String	SER	= "SER" ;
	public final static String	CUO	= "CUO" ;
	public final static String	ITM	= "ITM" ;
	public final static String	PTY	= "PTY" ;
	public final static String	WDE	= "WDE" ;
	public final static String	PAG	= "PAG" ;
	public final static String	QTYI	= "QTYI" ;
	public final static String	MOP	= "MOP" ;
	public final static String	BSE 	= "BSE";
	public final static String	TAX	= "TAX" ;
	public final static String	RRAT	= "RRAT" ;
	public final static String	RBSE	= "RBSE" ;
	public final static String	RAMT	= "RAMT" ;
	public final static String	RMOP	= "RMOP";
	public static final String	TIM		= "TIM" ;
	public static final String	LNG	= "LNG" ;
	/**
	 * GTY is a field under QTY in the goods and under OPE and REM in transactions. In the linked
	 * declaration it is a segment holding NAM under CMP.
	 */
	public static final String GTY = "GTY";
	
	public final static String PKG_TAB		= "UN_PKG_TAB";
	
	public final static String	PKG_TAB_EVENT	= "PKG_TAB_EVENT" ;
	public final static String	CTY_TAB_EVENT	= "CTY_TAB_EVENT" ;
	public final static String	PRF_TAB_EVENT	= "PRF_TAB_EVENT" ;
	public final static String	CP4_CP3_EVENT	= "CP4_CP3_EVENT" ;
	public final static String	CP4_TAB_EVENT	= "CP4_TAB_EVENT" ;
	public final static String	WHS_TAB_EVENT	= "WHS_TAB_EVENT" ;
	public final static String	UOM_TAB_EVENT	= "UOM_TAB_EVENT" ;
	
}
