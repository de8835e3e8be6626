/*
 * JUnit tests of the processing datasheet document D_Datasheet against the host Server store, with
 * two tests driving the text Launcher. They cover the defaults on Create, code-to-name lookups,
 * mandatory fields, item add and delete events, XML export and the finder. They also cover the
 * validity date rules, including overlap with a stored datasheet, and item checks against D_Inputs
 * documents stored for a processing program.
 */
package un.asyint.datasheet;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import host.Launcher;
import host.Server;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.Document;
import so.kernel.core.FinderInfo;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KNumberedSubDocument;
import so.kernel.core.KernelEventConstants;
import un.asyint.inputs.D_Inputs;

class DatasheetTest {

    /**
     * Eleven-digit tariff code used as the main product in most tests.
     */
    private static final String COFFEE = "09012100000";
    /**
     * Message expected on each key and date field when validity overlaps a stored datasheet.
     */
    private static final String OVERLAP = "DataSheet overlaps with existing one";

    @BeforeEach
    void clearStore() {
        // Overlap and input checks look at stored documents, so the shared store is emptied before
        // each test.
        Server.get().stored.clear();
    }

    private static Document open(Class<?> type, String op, String opClass, Document stored) throws Exception {
        return Document.open(type, op, opClass, stored);
    }

    /**
     * Create with operation class New and no stored document.
     */
    private static Document create() throws Exception {
        return open(D_Datasheet.class, "Create", "New", null);
    }

    private static DataField f(DataSet set, String path) {
        return (DataField) set.getData(path);
    }

    /** Types a value into a field; text in a date field is read as a date, as the launcher's set does. */
    private static void type(DataSet set, String path, Object value) throws Exception {
        DataField f = f(set, path);
        // Only a String in a date field is parsed as dd/MM/yyyy; a Date from day() goes in as
        // given.
        f.tryToSetContent(value instanceof String && f.isDateType() ? new SimpleDateFormat("dd/MM/yyyy").parse((String) value) : value);
        // Old DATA_VERIFY messages are cleared first, so the field shows only what this edit
        // raised.
        f.clearMessages(KernelEventConstants.DATA_VERIFY);
        f.fire(KernelEventConstants.DATA_VERIFY);
    }

    private static KNumberedSubDocument item(Document doc, String list, int n) {
        return ((KNumberedSubDataSet) doc.ds(list)).at(n);
    }

    /**
     * Local midnight fromToday days from now, the form date fields are compared in; for example,
     * day(-1) is yesterday at 00:00.
     */
    private static Date day(int fromToday) {
        return Date.from(LocalDate.now().plusDays(fromToday).atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    /**
     * Builds a datasheet for program P01 with the coffee code and specific code S1. Passing null
     * leaves the end date blank.
     */
    private static Document datasheet(Date beg, Date end) throws Exception {
        Document doc = create();
        type(doc, "AUT.PRG.COD", "P01");
        type(doc, "TAR.COD", COFFEE);
        type(doc, "TAR.SPC", "S1");
        type(doc, "DAT.BEG", beg);
        type(doc, "DAT.END", end);
        return doc;
    }

    /**
     * Saves a Created D_Inputs document with one INT item for the program and codes. It carries
     * fixed descriptions and units, which chkItem_foundInputGivesDescriptionAndUnits expects
     * copied into a datasheet item.
     */
    private static void storeInputs(String program, String cod, String spc) throws Exception {
        Document in = open(D_Inputs.class, "Create", "New", null);
        type(in, "AUT.PRG.COD", program);
        KNumberedSubDocument itm = ((KNumberedSubDataSet) in.ds("INT")).at(1);
        type(itm, "TAR.COD", cod);
        type(itm, "TAR.SPC", spc);
        type(itm, "TAR.DSC", "Green beans");
        type(itm, "TAR.ADD.DSC", "Arabica");
        type(itm, "TAR.SUP.COD", "KGM");
        type(itm, "UOW.COD", "NMB");
        Server.get().save(in, "Created");
    }

    /**
     * Types the program and one INT item's codes, then verifies and returns the item, so its
     * messages and filled fields can be read.
     */
    private static KNumberedSubDocument verifiedInt(String program, String cod, String spc) throws Exception {
        Document doc = create();
        type(doc, "AUT.PRG.COD", program);
        KNumberedSubDocument itm = item(doc, "INT", 1);
        type(itm, "TAR.COD", cod);
        type(itm, "TAR.SPC", spc);
        doc.verify();
        return itm;
    }

    @Test
    void d1_createTakesServerDateAndDisablesRegistration() throws Exception {
        Document doc = create();
        // Both the start of validity and WDE are expected to be today's midnight.
        assertEquals(day(0), f(doc, "DAT.BEG").getContent());
        assertEquals(day(0), f(doc, "WDE").getContent());
        for (String p : List.of("PRG.REG.YER", "PRG.REG.NBR", "AUT.REG.YER", "AUT.REG.SER", "AUT.REG.NBR", "AUT.REG.INF")) {
            // The path is the failure message, so a failure names the field that stayed enabled.
            assertFalse(f(doc, p).isEnabled(), p);
        }
    }

    @Test
    void d2_codesFillNamesFromTables() throws Exception {
        Document doc = create();
        type(doc, "AUT.PRG.COD", "P02");
        type(doc, "UOW.COD", "KGM");
        type(doc, "TAR.SUP.COD", "NMB");
        type(item(doc, "INT", 1), "UOW.COD", "LTR");
        type(item(doc, "COP", 1), "TAR.SUP.COD", "KGM");
        // P02 fills both the program description and its company code C200.
        assertEquals("Computer assembly", f(doc, "AUT.PRG.DSC").getContent());
        assertEquals("C200", f(doc, "PRG.CMP.COD").getContent());
        assertEquals("Kilogram", f(doc, "UOW.NAM").getContent());
        assertEquals("Number of items", f(doc, "TAR.SUP.NAM").getContent());
        assertEquals("Litre", f(item(doc, "INT", 1), "UOW.NAM").getContent());
        assertEquals("Kilogram", f(item(doc, "COP", 1), "TAR.SUP.NAM").getContent());
    }

    @Test
    void d3_tariffLookupPutsFullCodeInTarCod() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The script opens a datasheet and looks up TAR.COD in UN_TAR_TAB by 847130. The printed
        // field must hold the full 84713000000.
        new Launcher(new PrintStream(out, true)).run(new BufferedReader(new StringReader(
                "open un.asyint.datasheet.D_Datasheet Create New\nlookup TAR.COD UN_TAR_TAB 847130\n")));
        assertTrue(out.toString().contains("TAR.COD = 84713000000"), out.toString());
    }

    @Test
    void d4_verifyFlagsTheSixMandatoryFields() throws Exception {
        Document doc = create();
        // Dates go in as text to pass through date parsing. With valid dates DAT.BEG gets no
        // message, and each of the six fields gets exactly one.
        type(doc, "DAT.BEG", new SimpleDateFormat("dd/MM/yyyy").format(day(0)));
        type(doc, "DAT.END", new SimpleDateFormat("dd/MM/yyyy").format(day(1)));
        doc.verify();
        for (String p : List.of("TAR.COD", "TAR.SPC", "TAR.ADD.DSC", "AUT.PRG.COD", "PRG.CMP.COD", "UOW.COD")) {
            assertEquals(List.of(p + " is mandatory"), f(doc, p).getMessages());
        }
        assertEquals(List.of(), f(doc, "DAT.BEG").getMessages());
    }

    @Test
    void d5_itemActionsAddAndDeleteIntAndCopItems() throws Exception {
        Document doc = create();
        KNumberedSubDataSet ints = (KNumberedSubDataSet) doc.ds("INT");
        KNumberedSubDataSet cops = (KNumberedSubDataSet) doc.ds("COP");
        // Traced by the assertions: after two 1025 fires, INT row 2 exists. 1026 on row 1 leaves
        // one INT row holding row 2's B. After 1029 one COP row exists, and 1030 on it leaves
        // none.
        doc.fire(1025, doc);
        doc.fire(1025, doc);
        f(ints.getDocument(2), "TAR.SPC").tryToSetContent("B");
        doc.fire(1026, ints.getDocument(1));
        doc.fire(1029, doc);
        assertEquals(1, ints.countDocuments());
        assertEquals("B", f(ints.getDocument(1), "TAR.SPC").getContent());
        assertEquals(1, cops.countDocuments());
        doc.fire(1030, cops.getDocument(1));
        assertEquals(0, cops.countDocuments());
    }

    @Test
    void d6_xmlExportHoldsHeaderAndItems() throws Exception {
        // Open-ended datasheet. The XML must hold the name and company looked up for P01, the main
        // code, the INT item's UNC and the COP item's code.
        Document doc = datasheet(day(0), null);
        type(item(doc, "INT", 1), "UNC", "1.5");
        type(item(doc, "COP", 1), "TAR.COD", "09011100000");
        String xml = X_Datasheet.getDocumentToXMLSpec().write(doc);
        for (String s : List.of("<processing_program_name>Coffee roasting</processing_program_name>",
                "<company_code>C100</company_code>", "<main_product_tar>" + COFFEE + "</main_product_tar>",
                "<entrant_unc>1.5</entrant_unc>", "<secondary_product_tar>09011100000</secondary_product_tar>")) {
            assertTrue(xml.contains(s), s + " in " + xml);
        }
    }

    @Test
    void d7_finderListsFieldsAndColoursRowsByStatus() throws Exception {
        Document doc = create();
        type(doc, "TAR.ADD.DSC", "Arabica");
        // The datasheet is saved as Created so the Launcher find below has exactly one stored row
        // to match.
        Server.get().save(doc, "Created");
        FinderInfo finder = doc.getFinderInfo();
        assertTrue(finder.searchFields.keySet().containsAll(List.of("PRG.REG.YER", "PRG.REG.NBR", "TAR.COD", "TAR.ADD.DSC", "DAT.BEG", "DAT.END")));
        assertEquals("PRG.CMP.COD", finder.viewFields.get(0)[0]);
        assertEquals(C_Datasheet.COLOR_CREATED, finder.colors.get("Created")[0]);
        assertEquals(C_Datasheet.COLOR_REGISTERED, finder.colors.get("Registered")[0]);
        // Every view column path must resolve in the document.
        for (Object[] v : finder.viewFields) {
            assertNotNull(doc.getData((String) v[0]), "view field " + v[0]);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new Launcher(new PrintStream(out, true)).run(new BufferedReader(new StringReader(
                "find un.asyint.datasheet.D_Datasheet TAR.ADD.DSC=Arabica\n")));
        // The find must print a table row containing Arabica and report one row.
        assertTrue(out.toString().contains("| Arabica |") && out.toString().contains("1 row(s)"), out.toString());
    }

    @Test
    void init_otherOperationTakesWdeFromStoredBeg() throws Exception {
        Document doc = create();
        f(doc, "DAT.BEG").tryToSetContent(day(3));
        int n = Server.get().save(doc, "Created");
        // Reopened under Update, WDE takes the stored DAT.BEG, here 3 days ahead, instead of
        // today.
        Document again = open(D_Datasheet.class, "Update", "Update", Server.get().load(n).doc);
        assertEquals(day(3), f(again, "WDE").getContent());
    }

    @Test
    void mandatoryData_flagsTarCodClearedAndDropsItWhenFilled() throws Exception {
        Document doc = create();
        DataField cod = f(doc, "TAR.COD");
        // Setting content without firing verify still flags a cleared code. A single space counts
        // as empty, and refilling removes the message.
        cod.tryToSetContent(COFFEE);
        cod.tryToSetContent(" ");
        assertEquals(List.of("TAR.COD is mandatory"), cod.getMessages());
        cod.tryToSetContent(COFFEE);
        assertEquals(List.of(), cod.getMessages());
    }

    @Test
    void validity_begBeforeTodayIsError() throws Exception {
        // A start of yesterday is flagged when typed, without calling verify.
        Document doc = datasheet(day(-1), null);
        assertEquals(List.of("Start of validity should be at least today's date"), f(doc, "DAT.BEG").getMessages());
    }

    @Test
    void validity_endNotAfterBegIsError() throws Exception {
        // Start and end both set to 2 days ahead are rejected on both fields, because the end must
        // be strictly after the start.
        Document doc = datasheet(day(2), day(2));
        doc.verify();
        assertEquals(List.of("End date must be after start date"), f(doc, "DAT.END").getMessages());
        assertEquals(List.of("End date must be after start date"), f(doc, "DAT.BEG").getMessages());
    }

    @Test
    void validity_overlapWithStoredDatasheetIsError() throws Exception {
        // Stored validity runs from day 0 to day 10. The new one starts on day 5 with no end, so
        // it overlaps.
        Server.get().save(datasheet(day(0), day(10)), "Created");
        Document doc = datasheet(day(5), null);
        doc.verify();
        for (String p : List.of("TAR.COD", "TAR.SPC", "DAT.BEG", "DAT.END")) {
            assertTrue(f(doc, p).getMessages().contains(OVERLAP), p);
        }
    }

    @Test
    void validity_datesNotMeetingStoredDatasheetPass() throws Exception {
        // The new validity starts on day 11, the day after the stored end, so no overlap is
        // reported.
        Server.get().save(datasheet(day(0), day(10)), "Created");
        Document doc = datasheet(day(11), day(20));
        doc.verify();
        assertFalse(f(doc, "DAT.BEG").getMessages().contains(OVERLAP));
        assertFalse(f(doc, "TAR.COD").getMessages().contains(OVERLAP));
    }

    @Test
    void chkItem_noProgramSelectedIsError() throws Exception {
        // With a blank program, the message goes on both the item's code and the header's program
        // code.
        KNumberedSubDocument itm = verifiedInt("", COFFEE, "X1");
        assertTrue(f(itm, "TAR.COD").getMessages().contains("No processing program selected"));
        assertTrue(f(itm.getDocument(), "AUT.PRG.COD").getMessages().contains("No processing program selected"));
    }

    @Test
    void chkItem_sameCodeAndSpecificCodeInTwoItemsIsError() throws Exception {
        Document doc = create();
        type(doc, "AUT.PRG.COD", "P01");
        // Both INT rows get the same code and specific code X1. Row 2's specific code gets exactly
        // this message, and row 1's code has it among others.
        for (int i = 1; i <= 2; i++) {
            type(item(doc, "INT", i), "TAR.COD", COFFEE);
            type(item(doc, "INT", i), "TAR.SPC", "X1");
        }
        doc.verify();
        assertEquals(List.of("Commodity code and specific code already used"), f(item(doc, "INT", 2), "TAR.SPC").getMessages());
        assertTrue(f(item(doc, "INT", 1), "TAR.COD").getMessages().contains("Commodity code and specific code already used"));
    }

    @Test
    void chkItem_noInputsStoredForProgramIsError() throws Exception {
        // Inputs exist only for P02, so P01 has none at all.
        storeInputs("P02", COFFEE, "X1");
        KNumberedSubDocument itm = verifiedInt("P01", COFFEE, "X1");
        assertEquals(List.of("No inputs found for the processing program P01"), f(itm, "TAR.COD").getMessages());
    }

    @Test
    void chkItem_inputOfOtherCodesOnlyIsError() throws Exception {
        // Inputs for P01 exist, but only for specific code X2, so X1 is flagged on TAR.SPC.
        storeInputs("P01", COFFEE, "X2");
        KNumberedSubDocument itm = verifiedInt("P01", COFFEE, "X1");
        assertEquals(List.of("Input not found for the processing program P01"), f(itm, "TAR.SPC").getMessages());
    }

    @Test
    void chkItem_foundInputGivesDescriptionAndUnits() throws Exception {
        // Descriptions and unit codes come from the stored input. The names Kilogram and Number of
        // items come from the KGM and NMB units.
        storeInputs("P01", COFFEE, "X1");
        KNumberedSubDocument itm = verifiedInt("P01", COFFEE, "X1");
        assertEquals(List.of(), f(itm, "TAR.COD").getMessages());
        assertEquals("Green beans", f(itm, "TAR.DSC").getContent());
        assertEquals("Arabica", f(itm, "TAR.ADD.DSC").getContent());
        assertEquals("Kilogram", f(itm, "TAR.SUP.NAM").getContent());
        assertEquals("NMB", f(itm, "UOW.COD").getContent());
        assertEquals("Number of items", f(itm, "UOW.NAM").getContent());
    }
}
