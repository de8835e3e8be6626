/*
 * Tests D_Inputs: defaults and program lookups on creation, item lookups, XML export, finder
 * layout, date and overlap checks and per-item duplicate checks. Documents are built either
 * directly or by feeding a text script to Launcher and searching its printed output. The store is
 * emptied before each test because saved documents take part in the overlap check and are reloaded
 * by number. Dates are midnights in the system zone, so they equal what typed dd/MM/yyyy text
 * parses to.
 */
package un.asyint.inputs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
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

class InputsTest {

    /**
     * First script line for Launcher, opening a new D_Inputs document; other script lines are
     * appended to it.
     */
    private static final String OPEN = "open un.asyint.inputs.D_Inputs Create New\n";

    @BeforeEach
    void clearStore() {
        Server.get().stored.clear();
    }

    /**
     * Midnight of today plus fromToday days in the system default zone, e.g. day(-30) is midnight
     * thirty days ago; it matches SimpleDateFormat parsing the same day.
     */
    private static Date day(int fromToday) {
        return Date.from(LocalDate.now().plusDays(fromToday).atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    private static Document open(String operation, String operationClass, Document stored) throws Exception {
        return Document.open(D_Inputs.class, operation, operationClass, stored);
    }

    /**
     * A new document with the program code already typed and verified, which triggers the program
     * lookup.
     */
    private static Document create(String program) throws Exception {
        Document doc = open("Create", "New", null);
        type(field(doc, "AUT.PRG.COD"), program);
        return doc;
    }

    /**
     * Casts the resolved path to DataField, so a path naming a dataset throws ClassCastException.
     */
    private static DataField field(DataSet set, String path) {
        return (DataField) set.getData(path);
    }

    /** Types a value into a field; text in a date field is read as a date, as the launcher's set does. */
    private static void type(DataField f, Object value) throws Exception {
        f.tryToSetContent(value instanceof String && f.isDateType() ? new SimpleDateFormat("dd/MM/yyyy").parse((String) value) : value);
        f.clearMessages(KernelEventConstants.DATA_VERIFY);
        f.fire(KernelEventConstants.DATA_VERIFY);
    }

    /**
     * Item n of the numbered INT subdataset; tests count items from 1.
     */
    private static KNumberedSubDocument item(Document doc, int n) {
        return ((KNumberedSubDataSet) doc.ds("INT")).at(n);
    }

    /**
     * Gathers every field's messages prefixed with the field's human name, in the order
     * fields(false) yields them.
     */
    private static List<String> messages(Document doc) {
        List<String> all = new ArrayList<>();
        for (DataField f : doc.fields(false)) {
            f.getMessages().forEach(m -> all.add(f.getHumanName() + ": " + m));
        }
        return all;
    }

    /**
     * Runs the script through a Launcher printing to a buffer with autoflush on, and returns
     * everything it printed.
     */
    private static String run(String script) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new Launcher(new PrintStream(out, true)).run(new BufferedReader(new StringReader(script)));
        return out.toString();
    }

    @Test
    void i1_createInputsDatesTodayAndProgramFillsDescriptionAndCompany() throws Exception {
        Document doc = create("P01");
        // The dates go in as dd/MM/yyyy text, so type parses them back; the end is one day after
        // the start.
        type(field(doc, "DAT.BEG"), new SimpleDateFormat("dd/MM/yyyy").format(day(0)));
        type(field(doc, "DAT.END"), new SimpleDateFormat("dd/MM/yyyy").format(day(1)));
        doc.verify();

        assertEquals(day(0), field(doc, "DAT.BEG").getContent());
        // WDE follows the start of validity.
        assertEquals(day(0), doc.de("WDE").getContent());
        assertEquals("Coffee roasting", field(doc, "AUT.PRG.DSC").getString(""));
        assertEquals("C100", field(doc, "PRG.CMP.COD").getString(""));
        assertEquals(List.of(), messages(doc));
    }

    @Test
    void i2_inputItemTakesUnitNamesAndTariffCodeFromLookup() throws Exception {
        // The lookup is given only the six-digit prefix 090121 and must produce the full
        // eleven-digit code 09012100000.
        String out = run(OPEN + "set AUT.PRG.COD P01\nset INT.1.TAR.SPC X1\nset INT.1.UOW.COD KGM\n"
                + "set INT.1.TAR.SUP.COD NMB\nlookup INT.1.TAR.COD UN_TAR_TAB 090121\nverify\nprint\n");

        assertTrue(out.contains("INT.1.TAR.COD = 09012100000\n"), out);
        assertTrue(out.contains("INT.1.UOW.NAM = Kilogram\n"), out);
        assertTrue(out.contains("INT.1.TAR.SUP.NAM = Number of items\n"), out);
        assertTrue(out.contains("0 message(s)"), out);
    }

    @Test
    void i3_xmlExportWritesProgramCompanyAndEachInput() throws Exception {
        Document doc = create("P01");
        type(field(item(doc, 1), "TAR.COD"), "09011100000");
        type(field(item(doc, 1), "TAR.SPC"), "X1");
        type(field(item(doc, 1), "UOW.COD"), "KGM");
        type(field(item(doc, 2), "TAR.COD"), "84713000000");

        String xml = X_Inputs.getDocumentToXMLSpec().write(doc);

        assertTrue(xml.startsWith("<product_datasheet>"), xml);
        assertTrue(xml.contains("<processing_program_code>P01</processing_program_code>"), xml);
        assertTrue(xml.contains("<processing_program_name>Coffee roasting</processing_program_name>"), xml);
        assertTrue(xml.contains("<company_code>C100</company_code>"), xml);
        // Item 1's code is followed by its specific code, and item 2's code comes later, so items
        // are written in number order.
        assertTrue(xml.matches("(?s).*<input_tar>09011100000</input_tar>\\s*<input_tsc>X1</input_tsc>.*"
                + "<input_uow_name>Kilogram</input_uow_name>.*<input_tar>84713000000</input_tar>.*"), xml);
    }

    @Test
    void i4_finderSearchesAndListsProgramCompanyAndValidity() throws Exception {
        FinderInfo finder = open("Create", "New", null).getFinderInfo();
        List<String> paths = List.of("AUT.PRG.COD", "PRG.CMP.COD", "DAT.BEG", "DAT.END");

        // Search fields and list columns are the same four paths, in the same order.
        assertEquals(paths, new ArrayList<>(finder.searchFields.keySet()));
        assertEquals("so.kernel.core.types.Date", finder.getSearchFldInfo("DAT.END").type);
        assertEquals(paths, finder.viewFields.stream().map(v -> v[0]).toList());
        assertEquals(C_Inputs.COLOR_REGISTERED, finder.colors.get("Registered")[0]);
        assertEquals(C_Inputs.COLOR_CREATED, finder.colors.get("Created")[0]);
    }

    @Test
    void openingStoredForUpdateTakesWdeFromBegAndSkipsNewDateChecks() throws Exception {
        Document stored = create("P01");
        // A start date thirty days back would break the new-date check, which is the point of the
        // test.
        type(field(stored, "DAT.BEG"), day(-30));
        Server.get().save(stored, "Created");

        // Relies on the first save after the store was emptied being number 1.
        Document doc = open("Update", "Update", Server.get().load(1).doc);
        doc.verify();

        assertEquals(day(-30), doc.de("WDE").getContent());
        assertEquals(List.of(), messages(doc));
    }

    @Test
    void programAndCompanyAreMandatory() throws Exception {
        Document doc = open("Create", "New", null);
        doc.verify();

        assertEquals(List.of("AUT.PRG.COD: AUT.PRG.COD is mandatory", "PRG.CMP.COD: PRG.CMP.COD is mandatory"),
                messages(doc));
    }

    @Test
    void startBeforeTodayAndEndNotAfterStartAreRejected() throws Exception {
        Document doc = create("P01");
        // The start-date check fires on typing alone, before verify.
        type(field(doc, "DAT.BEG"), day(-1));
        assertEquals(List.of("DAT.BEG: Start of validity should be at least today's date"), messages(doc));

        // Equal start and end dates are rejected on both fields.
        type(field(doc, "DAT.BEG"), day(5));
        type(field(doc, "DAT.END"), day(5));
        doc.verify();
        assertEquals(List.of("DAT.BEG: End date must be after start date", "DAT.END: End date must be after start date"),
                messages(doc));
    }

    @Test
    void overlapWithStoredInputsOfSameProgramOnly() throws Exception {
        // Stored without dates, yet a new P01 document without dates is still reported as
        // overlapping on program and both dates.
        Server.get().save(create("P01"), "Created");

        Document same = create("P01");
        same.verify();
        assertEquals(List.of("AUT.PRG.COD: Processing Program Inputs overlaps with existing one",
                "DAT.BEG: Processing Program Inputs overlaps with existing one",
                "DAT.END: Processing Program Inputs overlaps with existing one"), messages(same));

        // A different program code does not overlap.
        Document other = create("P02");
        other.verify();
        assertEquals(List.of(), messages(other));
    }

    @Test
    void itemFieldsMandatoryAndCodeWithSpecificCodeUsedOnce() throws Exception {
        Document doc = create("P01");
        type(field(item(doc, 1), "TAR.COD"), "09011100000");
        type(field(item(doc, 2), "TAR.COD"), "09011100000");
        type(field(item(doc, 2), "TAR.SPC"), "X1");
        type(field(item(doc, 2), "UOW.COD"), "KGM");
        // Item 3 has only a specific code and draws no messages, while item 1 with only a
        // commodity code lacks SPC and UOW.
        type(field(item(doc, 3), "TAR.SPC"), "X1");
        doc.verify();
        assertEquals(List.of("INT.1.TAR.SPC: INT.1.TAR.SPC is mandatory", "INT.1.UOW.COD: INT.1.UOW.COD is mandatory"),
                messages(doc));

        type(field(item(doc, 1), "TAR.SPC"), "X1");
        type(field(item(doc, 1), "UOW.COD"), "KGM");
        doc.verify();
        String used = "Commodity code and specific code already used";
        // Once items 1 and 2 share code and specific code, all four of those fields are flagged.
        assertEquals(List.of("INT.1.TAR.COD: " + used, "INT.1.TAR.SPC: " + used,
                "INT.2.TAR.COD: " + used, "INT.2.TAR.SPC: " + used), messages(doc));
    }

    @Test
    void tariffLookupOnEntryAreaGivesFullCode() throws Exception {
        // Lookup on the entry area TMP rather than an item; TMP.TAR.TMP is expected to print
        // empty.
        String out = run(OPEN + "set TMP.TAR.SUP.COD LTR\nlookup TMP.TAR.COD UN_TAR_TAB 847130\nprint\n");

        assertTrue(out.contains("TMP.TAR.COD = 84713000000\n"), out);
        assertTrue(out.contains("TMP.TAR.TMP = \n"), out);
        assertTrue(out.contains("TMP.TAR.SUP.NAM = Litre\n"), out);
    }
}
