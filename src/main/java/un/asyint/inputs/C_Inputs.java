/*
 * Shared constants for the processing program inputs document: record statuses, operation names
 * and codes, field and segment tags, row colours, action and middle-event codes, and the table,
 * column and event names of the historized lookup tables. D_Inputs and DS_INT build their data
 * models from the tags and register history tables with the table and event names.
 */
package un.asyint.inputs;

import java.awt.Color;

public interface C_Inputs {

	 
	 /**
	  * ST_NULL is null, so a status test against it needs == or a null check; calling equals on it
	  * throws NullPointerException.
	  */
	 public final static String ST_NULL  	   = null;
	 public final static String ST_CREATED     = "Created"; //$NON-NLS-1$
	 public final static String ST_REGISTERED  = "Registered"; //$NON-NLS-1$
	 public final static String ST_SUSPENDED   = "Suspended";  //$NON-NLS-1$
	 /**
	  * ST_LOCKED holds upper-case "LOCKED", unlike the capitalised texts beside it, so string
	  * comparisons must match that case.
	  */
	 public final static String ST_LOCKED  	   = "LOCKED";  //$NON-NLS-1$
	 
	 /**
	  * As R_Init_Document shows, documents compare getOperationClassName() with texts like these.
	  * OP_UPDATE here is "Update", while C_Serial's OP_UPDATE is "Open".
	  */
	 public final static String OP_DESIGN    	      = "Design"; //$NON-NLS-1$
	 public final static String OP_CREATE            = "Create"; //$NON-NLS-1$
	 public final static String OP_DELETE            = "Delete"; //$NON-NLS-1$
	 public final static String OP_VIEW      	      = "View"; //$NON-NLS-1$
	 public final static String OP_REGISTER 	      = "Register"; //$NON-NLS-1$
	 public final static String OP_DIRECT_REGISTER  = "Direct Register"; //$NON-NLS-1$
	 public final static String OP_VALIDATE         = "Validate"; //$NON-NLS-1$
	 public final static String OP_UPDATE            = "Update"; //$NON-NLS-1$
	 public final static String OP_SUSPEND 	      = "Suspend"; //$NON-NLS-1$
	 public final static String OP_ACTIVATE 	      = "Activate"; //$NON-NLS-1$
	 public final static String OP_DIRECT_DELETE    = "Direct Delete"; //$NON-NLS-1$	 
	 public final static String OP_LOCK     = "Lock";
	 public final static String OP_UNLOCK     = "Unlock";
	 public final static String OP_SELECT           = "Select"; //$NON-NLS-1$
	 

	 
	 /**
	  * Each OA_ constant holds the same text as the OP_ constant with the same suffix; for
	  * example, OA_DIRECT_REGISTER and OP_DIRECT_REGISTER are both "Direct Register".
	  */
	 public final static String OA_CREATE          	 = "Create"; //$NON-NLS-1$
	 public final static String OA_REGISTER 	     	 = "Register"; //$NON-NLS-1$
	 public final static String OA_DIRECT_REGISTER   = "Direct Register"; //$NON-NLS-1$
	 public final static String OA_DIRECT_DELETE     = "Direct Delete"; //$NON-NLS-1$	 
	 public final static String OA_VALIDATE          = "Validate"; //$NON-NLS-1$
	 public final static String OA_SUSPEND 	     	 = "Suspend"; //$NON-NLS-1$
	 public final static String OA_ACTIVATE 	     	 = "Activate"; //$NON-NLS-1$
	 public final static String OA_LOCK     = "Lock";
	 public final static String OA_UNLOCK     = "Unlock";
	 public final static String OA_SELECT            = "Select"; //$NON-NLS-1$
	 

	 
	 /**
	  * OI_CREATE, OI_VIEW, OI_UPDATE and OI_DELETE take 1 to 4, OI_UNLOCK and OI_LOCK take 6 and
	  * 7, and the rest run from 257 to 263; no constant here holds 5.
	  */
	 public final static int OI_CREATE     	 = 1;
	 public final static int OI_DELETE     	 = 4;   
	 public final static int OI_UPDATE     	 = 3;
	 public final static int OI_VIEW  	     = 2;
	 public final static int OI_REGISTER      = 257;
	 public final static int OI_SUSPEND       = 258;
	 public final static int OI_ACTIVATE      = 259;
	 public final static int OI_DIRECT_REGISTER = 260;
	 public final static int OI_VALIDATE        = 261;
	 public final static int OI_DIRECT_DELETE   = 262;
	 public final static int OI_LOCK       		 = 7;
	 public final static int OI_UNLOCK       	 = 6;
	 public final static int OI_SELECT              = 263;
	 

	 
	 /**
	  * OC_NEW is "New", where the matching operation name is "Create"; every other OC_ text equals
	  * its OP_ counterpart.
	  */
	 public final static String OC_NEW      = "New"; //$NON-NLS-1$
	 public final static String OC_REGISTER = "Register"; //$NON-NLS-1$
	 public final static String OC_UPDATE   = "Update"; //$NON-NLS-1$
	 public final static String OC_SUSPEND  = "Suspend"; //$NON-NLS-1$
	 public final static String OC_VALIDATE = "Validate"; //$NON-NLS-1$
	 public final static String OC_ACTIVATE = "Activate"; //$NON-NLS-1$
	 public final static String OC_DIRECT_DELETE = "Direct Delete"; //$NON-NLS-1$
	 public final static String OC_SELECT   = "Select"; //$NON-NLS-1$     
	 
	 
	 /**
	  * The action and menu codes start a run of consecutive ints from 1025 to 1059, ending with
	  * UPD_INT. No value in the run repeats, and the next free value is 1060.
	  */
	 public final static int ACT_INT_NEW = 1025;
	 public final static int ACT_INT_DEL = 1026;
	 public final static int MEN_INT_NEW = 1027;
	 public final static int MEN_INT_DEL = 1028;
	 public final static int ACT_COP_NEW = 1029;
	 public final static int ACT_COP_DEL = 1030;
	 public final static int MEN_COP_NEW = 1031;
	 public final static int MEN_COP_DEL = 1032;
	 
	 /**
	  * Each import or export code is paired with a _NAM display text; for example, EXP_XML 1035
	  * goes with EXP_XML_NAM.
	  */
	 public final static int IMP_XML = 1033;
	 public final static String IMP_XML_NAM = "Import from ASYCUDA XML file";
	 public final static int IMP_XML_FUL = 1034;
	 public final static String IMP_XML_FUL_NAM = "Kernel import from XML file";
	 public final static int EXP_XML = 1035;
	 public final static String EXP_XML_NAM = "Export to ASYCUDA XML file";
	 public final static int EXP_XML_FUL = 1036;
	 public final static String EXP_XML_FUL_NAM = "Kernel export to XML file";
	 /**
	  * DO_PRINTALT is 1037 here but 2075 in C_Serial, so a class implementing both interfaces
	  * would have to qualify the name to use it.
	  */
	 public final static int DO_PRINTALT = 1037;
	 public final static int SR_OFFSET   =  1038; 
	 
	 
	/**
	 * The tags from here on name fields and data sets. D_Inputs keys its records on INSTANCE_ID
	 * and nests tags such as TMP/TAR/COD.
	 */
	public final static String INSTANCE_ID = "INSTANCE_ID";
	public final static String TMP = "TMP";
	public final static String PRG = "PRG";
	public final static String INT = "INT";
	//@@AUT@@
	public final static String CUO = "CUO";
	public final static String COD = "COD";
	public final static String NAM = "NAM";
	public final static String HS6_COD = "HS6_COD";
	public final static String TAR_PR1 = "TAR_PR1";
	public final static String TAR_PR2 = "TAR_PR2";
	public final static String MKT_COD = "MKT_COD";
	public final static String HS11_COD = "HS11_COD";
	
	/**
	 * CMP, DAT with BEG and END, and REG with YER, SER and NBR shape the PRG and DAT parts of
	 * D_Inputs.
	 */
	public final static String CMP = "CMP";
	public final static String DAT = "DAT";
	public final static String BEG = "BEG";
	public final static String END = "END";
	public final static String REG = "REG";
	public final static String YER = "YER";
	public final static String SER = "SER";
	public final static String NBR = "NBR";
	
	//@@GEN@@
	public final static String INF = "INF";
	public final static String TAR = "TAR";
	public final static String SPC = "SPC";
	public final static String NB1 = "NB1";
	public final static String NB2 = "NB2";
	public final static String NB5 = "NB5";
	public final static String DSC = "DSC";
	public final static String COM = "COM";
	public final static String COP = "COP";
	
	/**
	 * AUT holds the PRG code and description that the PRG_TAB connector rules work on. SUP and UOW
	 * are unit sets, each with COD and NAM.
	 */
	public final static String AUT = "AUT";
	public final static String UNC = "UNC";
	public final static String UOW = "UOW";
	public final static String SUP = "SUP";
	public final static String RAT = "RAT";
	public final static String WST = "WST";
	
	//@@CTRL@@
	public final static String WDE = "WDE";
	public final static String ADD = "ADD";
	public final static String COM_COD = "COM_COD";
	public final static String RES = "RES";
	public final static String UM1	= "UM1";
	public final static String REG_NBR = "REG_NBR";
	public final static String REG_SER = "REG_SER";
	public final static String REG_YEA = "REG_YEA";
	public final static String VALID_FROM = "VALID_FROM";
	public final static String VALID_TO = "VALID_TO";
	public final static String ERR  = "ERR";
	public final static String STA  = "STA";
	
	   /**
	    * Status row colours in RGB, with a normal and a selected shade for each status. The
	    * suspended pair adds alpha values of 160 and 255, so the unselected suspended colour is
	    * partly transparent.
	    */
	   public final static Color COLOR_CREATED    = new Color(238, 238, 238);
	   public final static Color COLOR_CREATED_SELECTED 		      = new Color( 168, 189, 222 );
	   public final static Color COLOR_REGISTERED    = new Color( 153, 204, 255 );
	   public final static Color COLOR_REGISTERED_SELECTED 		      = new Color( 0, 102, 153 );
	   public final static Color COLOR_SUSPENDED    = new Color(60, 180, 80, 160);
	   public final static Color COLOR_SUSPENDED_SELECTED 			= new Color(40, 180, 70,255); 

	   //////////////////RECORD DATE, TIME ZONE--------------------
	public final static int REC_DAT = 1039;
	/**
	 * ServerDate and ServerTimeZone send C_Datasheet's REC_DAT and REC_TMZ, so REC_DAT and REC_TMZ
	 * here keep the same codes as those.
	 */
	public final static int REC_TMZ = 1040;
	public final static int REC_DAT_TIM = 1041;
	public final static String TMZ = "TMZ";
	
	/**
	 * Middle-event codes for serial numbers and checks, running in order from 1042 to 1048.
	 */
	public final static int GET_NEXT_SERIAL = 1042;
	public final static int CHK_AUT           = 1043;
	public final static int CHK_DTM        =  1044;
	public final static int CHK_TSC        =  1045;
	public final static int CHK_COP        =  1046;
	public final static int CHK_CMP        =  1047;
	public final static int CHK_TAR        =  1048;
	
	/**
	 * Each lookup group gives a table name, its code and name columns, an event name and a load
	 * code. D_Inputs passes the table and event names to defineHistorizedTable for CMP, TAR, UOM
	 * and PRG, but not for CUO.
	 */
	public final static String CUO_TAB = "UN_CUO_TAB";
	public final static String CUO_COD = "CUO_COD";
	public final static String CUO_NAM = "CUO_NAM";
	public final static String CUO_TAB_EVENT = "CUO_TAB_EVENT";
	public final static int CUO_LOAD = 1049;
	
	public final static String CMP_TAB = "UN_CMP_TAB";
	public final static String CMP_COD = "CMP_COD";
	public final static String CMP_NAM = "CMP_NAM";
	public final static String CMP_TAB_EVENT = "CMP_TAB_EVENT";
	public final static int CMP_LOAD = 1050;
	
	public final static String TAR_TAB = "UN_TAR_TAB";
	public final static String TAR_COD = "TAR_COD";
	public final static String TAR_NAM = "TAR_NAM";
	public final static String TAR_TAB_EVENT = "TAR_TAB_EVENT";
	public final static int TAR_LOAD = 1051;
	
	
	
	/**
	 * UOM_COD and UOM_DSC are the columns that the unit connector rules in D_Inputs and DS_INT
	 * pass along with UOM_TAB.
	 */
	public final static String UOM_TAB = "UN_UOM_TAB";
	public final static String UOM_COD = "UOM_COD";
	public final static String UOM_DSC = "UOM_DSC";
	public final static String UOM_TAB_EVENT = "UOM_TAB_EVENT";
	public final static int UOM_LOAD = 1052;
	
	
	/**
	 * UN_CMP_TAB holds the same text as CMP_TAB, so both names yield the same string.
	 */
	public static final String UN_CMP_TAB = "UN_CMP_TAB";
	
	public static final String GEN_LED ="GEN_LED";
	public static final String CMP_CED ="CMP_CED";
	
	
	public static final String UOM_COD1 = "UOM_COD1";
	
	public static final String TAR_DSC = "TAR_DSC";
	
	/**
	 * PRG_NAM holds "PRG_DSC", not "PRG_NAM". D_Inputs passes it, together with AUT/PRG/DSC, to a
	 * PRG_TAB connector rule.
	 */
	public final static String PRG_TAB = "UN_PRG_TAB";
	public final static String PRG_COD = "PRG_COD";
	public final static String PRG_NAM = "PRG_DSC";
	/**
	 * The _ar names add a suffix to the PRG table and event names; D_Inputs registers only the
	 * unsuffixed pair.
	 */
	public final static String PRG_TAB_ar = "UN_PRG_TAB_ar";
	public final static String PRG_TAB_EVENT_ar = "PRG_TAB_EVENT_ar";
	public final static String PRG_TAB_EVENT = "PRG_TAB_EVENT";
	public final static int PRG_LOAD = 1053;
	
	
	
	/**
	 * DO_NEXT_SERIAL, SR_GET_SERIAL and CHK_INPUTS take 1054 to 1056, following PRG_LOAD at 1053.
	 */
	public final static int DO_NEXT_SERIAL = 1054;
	public final static int SR_GET_SERIAL = 1055;
	public final static int CHK_INPUTS              = 1056;
	
	/**
	 * ADD_INT, DEL_INT and UPD_INT take 1057 to 1059 and end the run.
	 */
	public final static int ADD_INT            = 1057;
	public final static int DEL_INT            = 1058;
	public final static int UPD_INT            = 1059;
	
}
