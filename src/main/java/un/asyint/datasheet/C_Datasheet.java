/*
 * Shared constants for the product datasheet documents: status and operation labels, numeric event
 * codes, data model field and segment names, lookup table and column names, and row colours.
 * D_Datasheet, DS_INT and DS_COP implement the interface so they can use these names unqualified,
 * for example ACT_INT_NEW as a rule event code and CMP_TAB with CMP_TAB_EVENT as a historized
 * table pair. Nothing here holds state: every member is a string or int constant, a Color object,
 * or the null ST_NULL.
 */
package un.asyint.datasheet;

import java.awt.Color;

public interface C_Datasheet {
//	========================= Business data status =========================
	public static final String ST_NULL = null;
	public static final String ST_CREATED = "Created";
	public static final String ST_REGISTERED = "Registered";
	public static final String ST_SUSPENDED = "Suspended";
	public static final String ST_LOCKED = "LOCKED";

//	========================= Business operation =========================
	public static final String OP_DESIGN 	= "Design";
	public static final String OP_CREATE 	= "Create";
	public static final String OP_DELETE	= "Delete";
	public static final String OP_VIEW		= "View";
	public static final String OP_REGISTER	= "Register";
	public static final String OP_DIRECT_REGISTER = "Direct Register";
	public static final String OP_VALIDATE = "Validate";
	public static final String OP_UPDATE 	= "Update";
	public static final String OP_SUSPEND	= "Suspend";
	public static final String OP_ACTIVATE	= "Activate";
	public static final String OP_DIRECT_DELETE = "Direct Delete";
	public static final String OP_LOCK		= "Lock";
	public static final String OP_UNLOCK	= "Unlock";

//	========================= Business operation Abbreviation =========================
	public static final String OA_CREATE 	= "Create";
	public static final String OA_REGISTER	= "Register";
	public static final String OA_DIRECT_REGISTER = "Direct Register";
	public static final String OA_DIRECT_DELETE = "Direct Delete";
	public static final String OA_VALIDATE = "Validate";
	public static final String OA_SUSPEND	= "Suspend";
	public static final String OA_ACTIVATE	= "Activate";
	public static final String OA_LOCK		= "Lock";
	public static final String OA_UNLOCK	= "Unlock";

//	========================= Business operation Integer =========================
	public static final int OI_CREATE	= 1;
	public static final int OI_DELETE	= 4;
	public static final int OI_UPDATE 	= 3;
	public static final int OI_VIEW = 		2;
	public static final int OI_REGISTER = 	257;
	public static final int OI_SUSPEND = 	258;
	public static final int OI_ACTIVATE = 	259;
	public static final int OI_DIRECT_REGISTER = 	260;
	public static final int OI_VALIDATE	= 	261;
	public static final int OI_DIRECT_DELETE	= 262;
	public static final int OI_LOCK	= 	7;
	public static final int OI_UNLOCK	= 	6;

//	========================= Business operation customized finder =========================
	public static final String OC_NEW 	= 		"New";
	public static final String OC_REGISTER = 	"Register";
	public static final String OC_UPDATE = 		"Update";
	public static final String OC_SUSPEND = 	"Suspend";
	public static final String OC_VALIDATE = 	"Validate";
	public static final String OC_ACTIVATE = 	"Activate";
	public static final String OC_DIRECT_DELETE = "Direct Delete";

//	========= Menu and action integer specification ==========
	public static final int ACT_INT_NEW = 		1025;	
	public static final int ACT_INT_DEL = 		1026;
	public static final int MEN_INT_NEW = 		1027;
	public static final int MEN_INT_DEL = 		1028;	
	public static final int ACT_COP_NEW = 		1029;	
	public static final int ACT_COP_DEL = 		1030;
	public static final int MEN_COP_NEW = 		1031;
	public static final int MEN_COP_DEL = 		1032;	

	/**
	 * Each import or export code is followed by a _NAM constant holding its display label.
	 */
	public static final int IMP_XML	= 			1033;
	public static final String IMP_XML_NAM = 	"Import from ASYCUDA XML file";

	public static final int IMP_XML_FUL	= 		1034;
	public static final String IMP_XML_FUL_NAM = "Kernel import from XML file";

	public static final int EXP_XML	= 			1035;
	public static final String EXP_XML_NAM = 	"Export to ASYCUDA XML file";

	public static final int EXP_XML_FUL	= 		1036;
	public static final String EXP_XML_FUL_NAM = "Kernel export to XML file";
	public static final int DO_PRINTALT=		1037;

	public static final int SR_OFFSET = 	 	1038;

//	========= Data model ========= 
	public static final String INSTANCE_ID = 	"INSTANCE_ID";
	public static final String TMP = 	"TMP";
	public static final String PRG = 	"PRG";
	public static final String INT = "INT";
	public static final String CUO = "CUO";
	public static final String COD = "COD";
	public static final String NAM = "NAM";
	public static final String HS6_COD = "HS6_COD";
	public static final String TAR_PR1 = "TAR_PR1";
	public static final String TAR_PR2 = "TAR_PR2";
	public static final String MKT_COD = "MKT_COD";
	public static final String HS11_COD = "HS11_COD";

	public static final String CMP = 	"CMP";
	public static final String DAT = 	"DAT";
	public static final String BEG = 	"BEG";
	public static final String END = 	"END";
	public static final String REG = 	"REG";
	public static final String YER = 	"YER";
	public static final String SER = 	"SER";
	public static final String NBR = 	"NBR";
	public static final String INF = 	"INF";
	public static final String TAR = 	"TAR";
	public static final String SPC = 	"SPC";
	public static final String NB1 = 	"NB1";
	public static final String NB2 = 	"NB2";
	public static final String NB5 = 	"NB5";
	public static final String DSC = 	"DSC";
	public static final String COM = 	"COM";
	public static final String COP = 	"COP";
	public static final String AUT = 	"AUT";
	public static final String UNC = 	"UNC";
	public static final String UOW = 	"UOW";
	public static final String SUP = 	"SUP";
	
	public static final String RAT = "RAT";
	public static final String WST = "WST";
	public static final String WDE = "WDE";
	public static final String ADD = "ADD";
	public static final String COM_COD = "COM_COD";
	public static final String RES = "RES";
	public static final String UM1 = "UM1";
	public static final String REG_NBR = "REG_NBR";
	public static final String REG_SER = "REG_SER";
	public static final String REG_YEA = "REG_YEA";
	public static final String VALID_FROM = "VALID_FROM";
	public static final String VALID_TO = "VALID_TO";
	public static final String ERR = "ERR";
	public static final String STA = "STA";
	
	/**
	 * Row colours for the Created, Registered and Suspended statuses, each with a selected
	 * variant. The suspended pair uses the four-argument RGBA constructor with alpha 160 and 255,
	 * so only the unselected suspended colour is translucent.
	 */
	public static final Color COLOR_CREATED = new Color(238,238,238);
	public static final Color COLOR_CREATED_SELECTED = new Color(168,189,222);
	public static final Color COLOR_REGISTERED = new Color(153,204,255);
	public static final Color COLOR_REGISTERED_SELECTED = new Color(0,102,153);
	public static final Color COLOR_SUSPENDED = new Color(60,180,80,160);
	public static final Color COLOR_SUSPENDED_SELECTED = new Color(40,180,70,255);

	public static final int REC_DAT	= 1039; 			
	public static final int REC_TMZ	= 1040;  			
	public static final int REC_DAT_TIM	= 1041; 			
	public static final String TMZ = "TMZ";
	public static final int GET_NEXT_SERIAL		= 	1042;
	public static final int CHK_AUT = 1043;
	
	public static final int CHK_DTM = 1044;

	public static final int CHK_TSC = 1045;

	public static final int CHK_COP = 1046;

	public static final int CHK_CMP = 1047;

	public static final int CHK_TAR = 1048;
	/**
	 * Each lookup table group holds a table name with the UN_ prefix, its key and text column
	 * names, an event-table name and a load event code. D_Datasheet passes the CMP, TAR, UOM and
	 * PRG tables, each with its _TAB_EVENT partner, to defineHistorizedTable. It also passes the
	 * column names to its connector rules.
	 */
	public static final String CUO_TAB = "UN_CUO_TAB";
	public static final String CUO_COD = "CUO_COD";
	public static final String CUO_NAM = "CUO_NAM";
	public static final String CUO_TAB_EVENT = "CUO_TAB_EVENT";
	public static final int CUO_LOAD = 1049;
	public static final String CMP_TAB = "UN_CMP_TAB";
	public static final String CMP_COD = "CMP_COD";
	public static final String CMP_NAM = "CMP_NAM";
	public static final String CMP_TAB_EVENT = "CMP_TAB_EVENT";
	public static final int CMP_LOAD = 1050;

	public static final String TAR_TAB = 		"UN_TAR_TAB";
	public static final String TAR_COD = 		"TAR_COD";
	public static final String TAR_NAM = 		"TAR_NAM";
	public static final String TAR_TAB_EVENT = 	"TAR_TAB_EVENT";
	public static final int TAR_LOAD = 	1051;
	public static final String UOM_TAB = 		"UN_UOM_TAB";
	public static final String UOM_COD = 		"UOM_COD";
	public static final String UOM_DSC = 		"UOM_DSC";
	public static final String UOM_TAB_EVENT = 	"UOM_TAB_EVENT";
	public static final int UOM_LOAD = 	1052;
	
	/**
	 * UN_CMP_TAB holds the same text as CMP_TAB, so both refer to the same table.
	 */
	public static final String UN_CMP_TAB = 		"UN_CMP_TAB";
	public static final String GEN_LED = 	"GEN_LED";
	public static final String CMP_CED = 	"CMP_CED";
	public static final String UOM_COD1 = 	"UOM_COD1";
	public static final String TAR_DSC = 	"TAR_DSC";

	public static final String PRG_TAB = 		"UN_PRG_TAB";
	public static final String PRG_COD = 		"PRG_COD";
	/**
	 * PRG_NAM holds the column name PRG_DSC, not PRG_NAM; D_Datasheet's program connector reads
	 * that column into AUT.PRG.DSC.
	 */
	public static final String PRG_NAM = 		"PRG_DSC";
	public static final String PRG_TAB_ar = 		"UN_PRG_TAB_ar";
	public static final String PRG_TAB_EVENT_ar = 	"PRG_TAB_EVENT_ar";
	public static final String PRG_TAB_EVENT = 	"PRG_TAB_EVENT";
	public static final int PRG_LOAD = 	1053;
	public static final int DO_NEXT_SERIAL		= 	1054;
	public static final int SR_GET_SERIAL = 	1055;
	public static final int CHK_DATASHEET = 	1056;
	public static final int CHK_INPUTS = 		1057;
	public static final int CHK_INPUT = 		1058;

	/**
	 * Outcome values paired with the CHK_INPUTS check: the OK value is 0 and the ERROR value is 1.
	 */
	public static final int CHK_INPUTS_OK = 0;
	public static final int CHK_INPUTS_ERROR = 1;

}
