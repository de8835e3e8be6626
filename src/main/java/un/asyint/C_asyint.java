/*
 * Shared constants for the asyint document: table names, event and action labels, numeric event
 * codes, and the short keys that name segments and fields when the document classes build their
 * data model. D_asyint, DS_COP, DS_DeclApu, DS_Itm and DS_Stock all implement this interface, so
 * they use these names without qualification. IntUtil does not implement it and declares its own
 * copies of the few keys it needs. The table names are paired with the *_EVENT names when D_asyint
 * registers its historized tables, and each is also given a set-date rule on the PTY.WDE field.
 */
package un.asyint;

/**
 * The interface has no methods. Every field is implicitly public, static and final because it is
 * declared in an interface, whatever modifiers are written on it.
 */
public interface C_asyint
{
	// table names
	public static final String		UOM_TAB				                        = "UN_UOM_TAB";
	// events
	public static final String		ST_REGISTERED			                        = "Registered";
	public static final String		OP_MODIFY_REGISTERED		                    = "Modify Registered";
	public static final String		OP_EXTEND_DELAY			                        = "Extend Delay";
	public static final String		OP_MODIFY_QTY			                        = "Modify Qty";
	public static final String		OP_DESIGN			                            = "Design";
	public static final String		OP_CREATE			                            = "Create";
	public static final String		OP_VIEW				                            = "View";
	public static final String		OP_LOCK				                            = "Lock";
	public static final String		OP_UNLOCK			                            = "Unlock";
    // Actions
	public static final String		OA_CREATE			                            = "Create";
	public static final String		OA_VIEW				                            = "View";
	/**
	 * OA_MODIFY_REGISTERED holds only "Modify", not the "Modify Registered" text of
	 * OP_MODIFY_REGISTERED, so those two strings do not compare equal.
	 */
	public static final String		OA_MODIFY_REGISTERED			                = "Modify";
	// Exceptions
	public static final int			OE_CREATE			                            = 1025;
	public static final int			OE_MODIFY_REGISTERED	                        = 1037;
	public static final int			OE_VIEW				                            = 1038;
	public static final int			OE_MODIFY_QTY			                        = 1039;
	public static final int			OE_EXTEND_DELAY					                = 1040;
	public final static int			SR_OFFSET			                           = 3024;
	// Ok boxes
	public final static int			OI_AFTER_MODIFY_AND_REGISTER	                = 266;
	// table names
	final static String			    CP4_TAB				                            = "UN_CP4_TAB";
	final static String			    PRF_TAB				                            = "UN_PRF_TAB";
	final static String 			CP4_CP3 		     		                    = "UN_CP4_CP3";
	final static String 			QUO_TAB 				                          = "UN_QUO_TAB";
	final static String 			CTY_TAB 				                          = "UN_CTY_TAB";
	final static String 			WHS_TAB 				                          = "UN_WHS_TAB";

	// Data Model
	final static String			    INSTANCE_ID						                = "INSTANCE_ID";
	public final static String		LBL 						                    = "LBL";
	public final static String		STA 						                    = "STA";
	public final static String		FLG 						                    = "FLG";
	/**
	 * VMT holds the string "VTM", so elements added with VMT, as in the LBL and TAR segments of
	 * DS_Itm, are stored under "VTM". Code that looks them up must use the constant rather than
	 * the literal "VMT".
	 */
	public final static String		VMT 						                    = "VTM";
	public final static String		VMC 						                    = "VMC";
	public final static String		PRI 						                    = "PRI";
	public final static String		ADJ 						                    = "ADJ";
	public final static String		PCK 						                    = "PCK";
	public final static String		NBR 						                    = "NBR";
	public final static String		FRM 						                    = "FRM";
	public final static String		PCP 						                    = "PCP";
	public final static String		VIP 						                    = "VIP";
	public final static String		CMP 						                    = "CMP";
	public final static String		EXP 						                    = "EXP";
	public final static String		CON 						                    = "CON";
	public final static String		TOT 						                    = "TOT";
	public final static String		TRS 						                    = "TRS";
	public final static String		AST 						                    = "AST";
	/**
	 * NBRI, GRSI, NETI, CIFU and QTYI are NBR, GRS, NET, CIF and QTY with a letter added. DS_Itm
	 * and DS_DeclApu add both forms side by side as separate fields, not aliases.
	 */
	public final static String		NBRI						                    = "NBRI";
	public final static String		MRK 						                    = "MRK";
	public final static String		MK1 						                    = "MK1";
	public final static String		MK2 						                    = "MK2";
	public final static String		TYP 						                    = "TYP";
	public final static String		COD 						                    = "COD";
	public final static String		ART 						                    = "ART";
	public final static String		NAM 						                    = "NAM";
	public final static String		RNK 						                    = "RNK";
	public final static String		LIN 						                    = "LIN";
	public final static String		TAR 						                    = "TAR";
	public final static String		DAT 						                    = "DAT";
	public final static String		HSC 						                    = "HSC";
	/**
	 * NB1, NB2 and NB5 appear together in DS_DeclApu's HSC segment and in both segments of DS_COP,
	 * while DS_Itm's HSC adds all five and DS_Stock adds only NB1 to NB3 at its top level.
	 */
	public final static String		NB1 						                    = "NB1";
	public final static String		NB2 						                    = "NB2";
	public final static String		NB3 						                    = "NB3";
	public final static String		NB4 						                    = "NB4";
	public final static String		NB5 						                    = "NB5";
	public final static String		PRF 						                    = "PRF";
	public final static String		PRC 						                    = "PRC";
	public final static String		EXT 						                    = "EXT";
	public final static String		NAT 						                    = "NAT";
	public final static String		QUO 						                    = "QUO";
	public final static String		ARC 						                    = "ARC";
	public final static String		SPP 						                    = "SPP";
	public final static String		APU 						                    = "APU";
	public final static String		DECL 						                    = "DECL";
	public final static String		SUP 						                    = "SUP";
	public final static String		VDT 						                    = "VDT";
	public final static String		ATT 						                    = "ATT";
	public final static String		AIC 						                    = "AIC";
	public final static String		GDS 						                    = "GDS";
	public final static String		ORG 						                    = "ORG";
	public final static String		CTY 						                    = "CTY";
	public final static String		CRG 						                    = "CRG";
	public final static String		DSC 						                    = "DSC";
	public final static String		LNK 						                    = "LNK";
	public final static String		TPT 						                    = "TPT";
	public final static String		PRV 						                    = "PRV";
	public final static String		WHS 						                    = "WHS";
	public final static String		LIC 						                    = "LIC";
	public final static String		AMT 						                    = "AMT";
	public final static String		VAL 						                    = "VAL";
	public final static String		TXT 						                    = "TXT";
	public final static String		FRE 						                    = "FRE";
	public final static String		RSV 						                    = "RSV";
	public final static String		VIT  						                      = "VIT";
	public final static String		WGT 						                    = "WGT";
	public final static String		GRS 						                    = "GRS";
	public final static String		GRSI						                    = "GRSI";
	public final static String		NET 						                    = "NET";
	public final static String		NETI						                    = "NETI";
	public final static String		CST 						                    = "CST";
	public final static String		CIF 						                    = "CIF";
	public final static String		CIFU						                    = "CIFU";
	public final static String		STV 						                    = "STV";
	public final static String		ALP 						                    = "ALP";
	public final static String		INV 						                    = "INV";
	public final static String		FCX 						                    = "FCX";
	public final static String		EFR 						                    = "EFR";
	public final static String		IFR 						                    = "IFR";
	public final static String		INS 						                    = "INS";
	public final static String		OTC 						                    = "OTC";
	public final static String		DED 						                    = "DED";
	public final static String		NMU 						                    = "NMU";
	public final static String		CUR 						                    = "CUR";
	public final static String		RAT 						                    = "RAT";
	public final static String		REF 						                    = "REF";
	public final static String		YER 						                    = "YER";
	public final static String		TMP 						                    = "TMP";
	public final static String		SAD 						                    = "SAD";
	public final static String		QTY 						                    = "QTY";
	public final static String		DEC 						                    = "DEC";
	public final static String		RES 						                    = "RES";
	public final static String		IDE 						                    = "IDE";
	public final static String		REG 						                    = "REG";
	public final static String		SER 						                    = "SER";
	public final static String		CUO 						                    = "CUO";
	public final static String		ITM 						                    = "ITM";
	public final static String		PTY 						                    = "PTY";
	public final static String		WDE 						                    = "WDE";
	public final static String		PAG 						                    = "PAG";
	public final static String		QTYI						                    = "QTYI";
	public final static String		MOP 						                    = "MOP";
	public final static String		BSE 						                    = "BSE";
	public final static String		TAX 						                    = "TAX";
	public final static String		RRAT 						                    = "RRAT";
	public final static String		RBSE 						                    = "RBSE";
	public final static String		RAMT 						                    = "RAMT";
	public final static String		RMOP 						                    = "RMOP";
	public final static String		TIM 						                    = "TIM";
	public final static String		LNG 						                    = "LNG";
	public final static String		GTY 						                    = "GTY";
	
   // Historize Event Refence
   public final static String		PKG_TAB					                        = "UN_PKG_TAB";
   public final static String		PKG_TAB_EVENT				                    = "PKG_TAB_EVENT";
 	final static String 			CTY_TAB_EVENT 		                          = "CTY_TAB_EVENT";
 	final static String 			PRF_TAB_EVENT 		                          = "PRF_TAB_EVENT";
 	final static String 			CP4_CP3_EVENT 		       		              = "CP4_CP3_EVENT";
 	final static String 			CP4_TAB_EVENT 		       		              = "CP4_TAB_EVENT";
 	final static String 			QUO_TAB_EVENT 		       		              = "QUO_TAB_EVENT";
 	final static String 			WHS_TAB_EVENT 		                          = "WHS_TAB_EVENT";
 	final static String 			UOM_TAB_EVENT 		                          = "UOM_TAB_EVENT";
   // Historize Model
   public final static int			PKG_LOAD 				                    = 1029;
   public final static int			CTY_LOAD 				                    = 1030;
   public final static int			PRF_LOAD 				                    = 1031;
   public final static int			CP4_CP3_LOAD 				                = 1032;
   public final static int			QUO_LOAD 				                    = 1033;
   public final static int			CP4_LOAD 				                    = 1034;
   public final static int			WHS_LOAD 				                    = 1035;
   public final static int			UOM_LOAD 				                    = 1036;
   // item management events
	public final static int			ACT_ITM_NEW 				                    = 1026;
	public final static int			MEN_ITM_NEW 				                    = 1027;
	public final static int			ACT_ITM_DEL 				                    = 1025;
   // operations
	public final static int			CHECK_OPERATIONS			                      = 2135;
	// Fields
	public final static String		WST							                      = "WST";
	public final static String		STO							                      = "STO";
	public final static String		WGTI						                      = "WGTI";
	public final static String		QTYN						                      = "QTYN";
	/**
	 * COP is used at two levels: D_asyint names a numbered list with it, and DS_COP also creates a
	 * COP segment inside each entry of that list.
	 */
	public final static String		COP							                      = "COP";
	public final static String 	INT								                  = "INT";
	public final static String 	ECC								                  = "ECC";	
	public final static String 	WRI								                  = "WRI";
	public final static String 	QTY_WRI								                = "QTY_WRI";
	public final static String 	WGT_WRI								                = "WGT_WRI";
	public final static String 	QTY_OUT								                = "QTY_OUT";
	public final static String 	WGT_OUT								                = "WGT_OUT";
		
	/**
	 * COP_TMP and COP_STOCK name further numbered lists in D_asyint: COP_TMP reuses the DS_COP
	 * model, and COP_STOCK uses DS_Stock.
	 */
	public final static String 	COP_TMP								                = "COP_TMP";
	public final static String 	COP_STOCK							                = "COP_STOCK";

}
