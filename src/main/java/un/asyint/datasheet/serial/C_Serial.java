package un.asyint.datasheet.serial;

/**
 * Constants for the serial document, its finder and its rules: statuses, operation names and ids,
 * field tags and event codes.
 */
public interface C_Serial {
	
	public final static String ST_REGISTERED = "Registered";
	/**
	 * ST_DELETED is null, so test it with == or a null check; calling equals on it throws
	 * NullPointerException.
	 */
	public final static String ST_DELETED = null;
	
	public final static String OP_DESIGN    	    = "Design"; //$NON-NLS-1$
    public final static String OP_VIEW      	    = "View"; //$NON-NLS-1$
    public final static String OP_CREATE            = "Create"; //$NON-NLS-1$
    /**
     * OP_UPDATE holds "Open"; R_Init_Document compares the operation class name with this text,
     * so changing it changes which mode the init rule treats as an update.
     */
    public final static String OP_UPDATE            = "Open"; //$NON-NLS-1$
    public final static String OP_DELETE            = "Delete"; //$NON-NLS-1$
    public final static String OP_LOCK              = "Lock"; //$NON-NLS-1$
    public final static String OP_UNLOCK            = "Unlock"; //$NON-NLS-1$
    
    public final static int OI_CREATE = 1;
    public final static int OI_DELETE = 4;
    public final static int OI_UPDATE = 3;
    public final static int DO_PRINT = 2074;
    public final static int DO_PRINTALT = 2075;
    public final static int CHK_KEYS = 2084;
    
    public final static Integer FIRST_VALUE = new Integer(0);   
    public final static String INSTANCE_ID = "INSTANCE_ID";
    public final static String SER = "SER";
    public final static String COD = "COD";
    public final static String DSC = "DSC";    
    public final static String CUR = "CUR";
    public final static String INI = "INI";
    public final static String YEA = "YEA";
    public final static String WDE = "WDE";
    public final static String TMZ = "TMZ";
}
