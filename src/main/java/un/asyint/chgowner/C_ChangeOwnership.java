/*
 * Holds the shared names and numbers for the change-of-ownership document: status texts, operation
 * class names, operation names with their numeric ids, the short element names used to build and
 * read its data model, historized table names, and ids for server-side middle events.
 * D_ChangeOwnership, DS_Goods, F_ChangeOwnership, R_Init_Document and VerifyDocumentData all use
 * these constants, so a data element is found only when every file spells it the same way. TYPE
 * pairs a numeric code with a localized label.
 */
package un.asyint.chgowner;

import so.i18n.IntlObj;

public final class C_ChangeOwnership {

           /**
            * Status strings the document can carry in STS; ST_TRANSFERED, further down, is the one
            * F_ChangeOwnership colours in its result grid.
            */
           public static final String ST_REQUESTED               = "Requested";
           public static final String ST_REJECTED                = "Rejected";

           /**
            * D_ChangeOwnership matches the started operation against all three class names to
            * decide whether to install the init and date rules, while R_Init_Document treats only
            * OC_REQUEST specially.
            */
           public static final String OC_REQUEST                 = "Request Transfer";
           public static final String OC_ASSESS                  = "Assess";
           public static final String OC_UPDATE                  = "Update";
           /**
            * Each operation name pairs with the numeric id of the same suffix; OP_UPDATE has the
            * same text as OC_UPDATE even though one names an operation and the other a class.
            */
           public static final String OP_SUBMIT                  = "Submit";
           public static final String OP_UPDATE                  = "Update";
           public static final String OP_REJECT                  = "Reject";
           public static final String OP_FIND_SUBMITTED          = "Find Submitted";
           public static final int    OI_SUBMIT                  = 4256;
           public static final int    OI_UPDATE                  = 4257;
           public static final int    OI_REJECT                  = 4258;
           public static final int    OI_FIND_SUBMITTED          = 4259;

           public static final String ST_TRANSFERED              = "Transfered";
           public static final String OP_TRANSFER                = "Transfer Goods";
           public static final String OP_VIEW                    = "View";
           public static final int    OI_TRANSFER                = 257;
           public static final int    OI_VIEW                    = 2;

           /**
            * The same short names are reused at several depths of the model, for example COD sits
            * under TYP, WHS, NOW.CMP, CHG.CMP and DEC, so a field is identified by its full path
            * and not by its last name alone.
            */
           public static final String EVENT_RESULT_DATASET       = "EVENT_RESULT_DATASET";
           public static final String DOC                        = "DOC";
           public static final String REF                        = "REF";
           public static final String INSTANCE_ID                = "INSTANCE_ID";
           public static final String IDE                        = "IDE";
           public static final String REG                        = "REG";
           public static final String COD                        = "COD";
           public static final String NBR                        = "NBR";
           public static final String SER                        = "SER";
           public static final String CUO                        = "CUO";
           public static final String YER                        = "YER";
           public static final String CMP                        = "CMP";
           public static final String WHS                        = "WHS";
           public static final String TYP                        = "TYP";
           public static final String DAT                        = "DAT";
           public static final String DAY                        = "DAY";
           public static final String EXP                        = "EXP";
           public static final String DEL                        = "DEL";
           public static final String NAM                        = "NAM";
           public static final String NOW                        = "NOW";
           public static final String CHG                        = "CHG";
           public static final String SAD                        = "SAD";
           public static final String ITM                        = "ITM";
           public static final String HSC                        = "HSC";
           public static final String CTY                        = "CTY";
           public static final String QTY                        = "QTY";
           public static final String WGT                        = "WGT";
           public static final String SUP                        = "SUP";
           public static final String GDS                        = "GDS";
           public static final String TMP                        = "TMP";
           public static final String TRA                        = "TRA";
           public static final String ERR                        = "ERR";
           public static final String DEC                        = "DEC";
           public static final String RES                        = "RES";
           public static final String STS                        = "STS";

           /**
            * USR_OWNER holds the list of owner ids R_Init_Document builds, and OWN_PROP is the
            * element it reads from the CHK_CMP_PROP result.
            */
           public static final String USR_OWNER                  = "USR_OWNER";
           public static final String CMP_PROP                   = "CMP_PROP";
           public static final String OWN_PROP                   = "OWN_PROP";
           public static final String UN_DEC_CMP                 = "UN_DEC_CMP";
           
           public static final String AUTH_ERR                   = "AUTH_ERR";

           /**
            * Each table name is registered with its event name as a historized table in
            * D_ChangeOwnership.define_CrossImplHTModel; the DAT set-date rules target the same two
            * table names.
            */
           public static final String WHS_TAB                    = "UN_WHS_TAB";
           public static final String WHS_TAB_EVENT              = "WHS_TAB_EVENT";
           public static final int    WHS_LOAD                   = 1025;

           public static final String CUO_TAB                    = "UN_CUO_TAB";
           public static final String CUO_TAB_EVENT              = "CUO_TAB_EVENT";
           public static final int    CUO_LOAD                   = 1026;

           /**
            * Ids for middle events sent to the server; CHK_CMP_PROP is the one R_Init_Document
            * sends when a request starts.
            */
           public static final int    R_SEARCH                   = 1044;
           public static final int    SR_VERIFY_FIELDS               = 2024;
           public static final int    GET_SUSPENSE_SAD           = 2025;
           public static final int    SR_SET_INSTANCE_ID         = 2027;
           public static final int    SR_PROCESS_SUSPENSE_SAD    = 2026;
           public static final int    SR_SET_STATUS              = 2028;
           public static final int    CHK_CMP_PROP               = 2029;

    /**
     * Ways a change can be selected, each carrying a numeric code for storage and a label for
     * display.
     */
    public static enum TYPE {
        /**
         * The labels are resolved once, when the enum is first initialized, so each constant keeps
         * the text createMessage returned at that moment.
         */
        BY_DECLARATION(1, lng("By declaration")), BY_WAREHOUSE(2, lng("By warehouse")),BY_DATE(3, lng("By date")), BY_DAYS(4, lng("By days"));

        private int type;
        private String description;

        private TYPE(int type, String description) {
            this.type = type;
            this.description = description;
        }

        public String getDescription() {
            return description;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Resolves a message key against the un.asyint bundle.
     */
    private static String lng (String property) {
        return IntlObj.createMessage("un.asyint", property);
    }
}
