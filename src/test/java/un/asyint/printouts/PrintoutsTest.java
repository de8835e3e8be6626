/*
 * Tests the ATIT account, inventory and list reports and the warehouse list and summary printouts.
 * They check the names filled from codes, the default working date and flags, the donotAskUser
 * setting per operation, two-way product code and description filling, and date and flag
 * validation. Some cases run a Launcher script and look for printed "path = value" lines; others
 * open the document directly and type values.
 */
package un.asyint.printouts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;

import host.Launcher;
import so.kernel.core.DataField;
import so.kernel.core.Document;
import so.kernel.core.KernelEventConstants;
import un.asyint.printouts.ATIT.Account.D_Account;
import un.asyint.printouts.ATIT.Inventory.D_Inventory;

class PrintoutsTest {

    /**
     * Shared pattern for turning dates into script text and for truncating instants to whole days.
     */
    private static final SimpleDateFormat DAY = new SimpleDateFormat("dd/MM/yyyy");
    private static final String ATIT = "un.asyint.printouts.ATIT.";

    /**
     * Adds offset whole 24-hour spans to now, then formats and reparses with DAY, which drops the
     * time of day and yields midnight in the default zone; the long literal keeps offset *
     * 86_400_000L from overflowing int.
     */
    private static Date day(int offset) throws Exception {
        return DAY.parse(DAY.format(new Date(System.currentTimeMillis() + offset * 86_400_000L)));
    }

    /**
     * Sets the value, clears earlier verify messages and verifies again, so only messages for the
     * new value remain.
     */
    private static void type(DataField f, Object value) {
        f.tryToSetContent(value);
        f.clearMessages(KernelEventConstants.DATA_VERIFY);
        f.fire(KernelEventConstants.DATA_VERIFY);
    }

    private static String launch(String script) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new Launcher(new PrintStream(out, true)).run(new BufferedReader(new StringReader(script)));
        return out.toString();
    }

    /**
     * All field messages in fields(false) order, without field names.
     */
    private static List<String> messages(Document doc) {
        return doc.fields(false).stream().flatMap(f -> f.getMessages().stream()).toList();
    }

    /**
     * Requires each expected line to be followed by the platform line separator, so "CMP.COD =
     * C100" would not match a longer value that merely starts the same way.
     */
    private static void assertLines(String out, String... lines) {
        for (String line : lines) {
            assertTrue(out.contains(line + System.lineSeparator()), line + " missing in:\n" + out);
        }
    }

    @Test
    void p1_accountReportFillsNamesAndTariffDescription() throws Exception {
        // WDE is set and verified before the codes, and the company is chosen through a UN_CMP_TAB
        // lookup; PRO.COD 0901 must yield "Coffee not roasted".
        String out = launch("open " + ATIT + "Account.D_Account Report\nset WDE 01/06/2005\nverify\nset CUO.COD CUO01\nset WHS.COD W02\n"
                + "set PRC.COD 4071\nset PRO.COD 0901\nlookup CMP.COD UN_CMP_TAB C100\nprint\n");
        assertLines(out, "WDE = 01/06/2005", "FLG.IMP = true", "CUO.NAM = Capital office",
                "WHS.NAM = Old port warehouse", "PRC.NAM = Home use from warehouse",
                "PRO.NAM = Coffee not roasted", "CMP.COD = C100");
        // The Report operation leaves donotAskUser off.
        assertTrue(out.contains("donotAskUser: false"), out);
    }

    @Test
    void p2_inventoryReportFillsNamesAndProductCode() throws Exception {
        Document doc = Document.open(D_Inventory.class, "Report", "Report", null);
        type(doc.ds("CUO").de("COD"), "CUO02");
        type(doc.ds("WHS").de("COD"), "W01");
        type(doc.ds("PRC").de("COD"), "7100");
        // Here the description is typed and the six-digit product code 847130 is expected to be
        // filled from it.
        type(doc.ds("PRO").de("NAM"), "Portable computers");
        // WDE defaults to today's midnight.
        assertEquals(day(0), doc.de("WDE").getContent());
        assertTrue(doc.ds("FLG").de("IMP").getBoolean(false));
        assertFalse(doc.isDonotAskUser());
        assertEquals("Airport office", doc.ds("CUO").de("NAM").getString(""));
        assertEquals("Central bonded warehouse", doc.ds("WHS").de("NAM").getString(""));
        assertEquals("Entry into warehouse", doc.ds("PRC").de("NAM").getString(""));
        assertEquals("847130", doc.ds("PRO").de("COD").getString(""));
    }

    @Test
    void p3_atitListReportSetsImpAndCloAndAcceptsValidDates() throws Exception {
        Document doc = Document.open(un.asyint.printouts.ATIT.List.D_List.class, "Report", "Report", null);
        doc.ds("WHS").de("COD").tryToSetContent("W01");
        doc.ds("CMP").de("BEG").tryToSetContent(day(-10));
        // A range from ten days ago to today is accepted, and Report sets both IMP and CLO.
        doc.ds("CMP").de("END").tryToSetContent(day(0));
        doc.verify();
        assertEquals(day(0), doc.de("WDE").getContent());
        assertTrue(doc.ds("FLG").de("IMP").getBoolean(false));
        assertTrue(doc.ds("FLG").de("CLO").getBoolean(false));
        assertFalse(doc.isDonotAskUser());
        assertEquals("Central bonded warehouse", doc.ds("WHS").de("NAM").getString(""));
        assertEquals(List.of(), messages(doc));
    }

    @Test
    void p4_warehouseListVerifiesWithOneFlagAndDate() throws Exception {
        Document doc = Document.open(un.asyint.printouts.whs.List.D_List.class, "Print", "Print", null);
        // A single option flag plus a list date is enough for verification to pass.
        doc.ds("FLG").de("OPE").tryToSetContent("true");
        doc.ds("LST").de("DAT").tryToSetContent(day(0));
        doc.ds("WHS").de("COD").tryToSetContent("W02");
        doc.verify();
        assertEquals(day(0), doc.de("WDE").getContent());
        assertEquals("Port free zone", doc.ds("WHS").de("NAM").getString(""));
        assertEquals(List.of(), messages(doc));
    }

    @Test
    void p5_summaryFillsWarehouseNameAndTakesCompanyFromFinder() throws Exception {
        String out = launch("open un.asyint.printouts.whs.summary.D_Summary Print\nset WHS.COD W01\n"
                + "lookup CMP.COD UN_CMP_TAB C200\nprint\n");
        // WDE defaults to today, compared as dd/MM/yyyy text.
        assertLines(out, "WDE = " + DAY.format(new Date()), "WHS.NAM = Central bonded warehouse", "CMP.COD = C200");
    }

    @ParameterizedTest
    @CsvSource({"84,Machinery", "8471,Computers", "090121,Roasted coffee not decaffeinated",
            "8471300000,Laptops under 10 kg"})
    void tariffDescriptionFollowsCodeLength(String code, String description) throws Exception {
        Document doc = Document.open(D_Account.class, "Report", "Report", null);
        type(doc.ds("PRO").de("COD"), code);
        assertEquals(description, doc.ds("PRO").de("NAM").getString(""));
        assertEquals(List.of(), doc.ds("PRO").de("COD").getMessages());
    }

    @Test
    void unknownCommodityCodeIsAnError() throws Exception {
        Document doc = Document.open(D_Account.class, "Report", "Report", null);
        // An unknown code raises the message and leaves the description empty.
        type(doc.ds("PRO").de("COD"), "99");
        assertEquals(List.of("Commodity code is not valid"), doc.ds("PRO").de("COD").getMessages());
        assertNull(doc.ds("PRO").de("NAM").getContent());
    }

    @ParameterizedTest
    @ValueSource(strings = {"Account.D_Account", "Inventory.D_Inventory", "List.D_List"})
    void otherOperationThanReportSetsDonotAskUser(String type) throws Exception {
        // Any operation other than Report, here View, turns donotAskUser on and leaves IMP false,
        // for each of the three ATIT reports.
        Document doc = Document.open(Class.forName(ATIT + type), "View", "View", null);
        assertTrue(doc.isDonotAskUser());
        assertFalse(doc.ds("FLG").de("IMP").getBoolean(false));
    }

    @ParameterizedTest
    @ValueSource(strings = {"Inventory.D_Inventory", "List.D_List"})
    void productCodeAndDescriptionFillEachOther(String type) throws Exception {
        Document doc = Document.open(Class.forName(ATIT + type), "View", "View", null);
        type(doc.ds("PRO").de("COD"), "090121");
        assertEquals("Roasted coffee not decaffeinated", doc.ds("PRO").de("NAM").getString(""));
        // Typing a description fills the code back, e.g. "Coffee not decaffeinated" gives 090111.
        type(doc.ds("PRO").de("NAM"), "Coffee not decaffeinated");
        assertEquals("090111", doc.ds("PRO").de("COD").getString(""));
    }

    /**
     * The operation is passed as both operation and operation class; a null date leaves that field
     * unset before verification.
     */
    private static Document atitListWithDates(String operation, Date beg, Date end) throws Exception {
        Document doc = Document.open(un.asyint.printouts.ATIT.List.D_List.class, operation, operation, null);
        doc.ds("CMP").de("BEG").tryToSetContent(beg);
        doc.ds("CMP").de("END").tryToSetContent(end);
        doc.verify();
        return doc;
    }

    @Test
    void atitListOneDateOnlyIsAnErrorOnBothDates() throws Exception {
        // Only one date given flags both date fields with the same message.
        Document doc = atitListWithDates("View", day(-1), null);
        String text = "Please capture both dates or leave both blank";
        assertEquals(List.of(text), doc.ds("CMP").de("BEG").getMessages());
        assertEquals(List.of(text), doc.ds("CMP").de("END").getMessages());
    }

    @Test
    void atitListBeginAfterEndIsAnErrorOnBothDates() throws Exception {
        // A begin date four days after the end flags both date fields.
        Document doc = atitListWithDates("View", day(-1), day(-5));
        String text = "Begin date must be before the end date";
        assertEquals(List.of(text), doc.ds("CMP").de("BEG").getMessages());
        assertEquals(List.of(text), doc.ds("CMP").de("END").getMessages());
    }

    @Test
    void atitListEndAfterWorkingDateIsAnErrorWhenClosedFlagSet() throws Exception {
        // Under Report, which also sets FLG.CLO, an end date of tomorrow is flagged on END and on
        // FLG.EXR but not on BEG.
        Document doc = atitListWithDates("Report", day(0), day(1));
        String text = "End date should be today or before";
        assertEquals(List.of(text), doc.ds("CMP").de("END").getMessages());
        assertEquals(List.of(text), doc.ds("FLG").de("EXR").getMessages());
        assertEquals(List.of(), doc.ds("CMP").de("BEG").getMessages());
    }

    @Test
    void warehouseListWithoutFlagsIsAnErrorOnAllFourAndNeedsListDate() throws Exception {
        Document doc = Document.open(un.asyint.printouts.whs.List.D_List.class, "Print", "Print", null);
        doc.verify();
        // With no option flag chosen, each of the four flags carries the same message, and the
        // empty list date is mandatory.
        for (String flag : new String[] {"OPE", "CLO", "EXR", "EXT"}) {
            assertEquals(List.of("Please select at least one option"), doc.ds("FLG").de(flag).getMessages(), flag);
        }
        assertEquals(List.of("LST.DAT is mandatory"), doc.ds("LST").de("DAT").getMessages());
    }
}
