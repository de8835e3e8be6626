/*
 * JUnit tests of the warehouse entry document D_asyint, run against the host Server store. Each
 * test opens the document under an operation name and types values through the same verify event a
 * user edit fires. It then checks fields, the rows derived on reopening, the finder model, the
 * IntUtil helpers and the R_Init_Document number formatting. Entries typed under Create are saved
 * and reopened under Open, so the rules that run on a stored entry see the typed data.
 */
package un.asyint;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import host.Server;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.Document;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KNumberedSubDocument;
import so.kernel.core.KernelEventConstants;

class WarehouseEntryTest {

    /**
     * The Server singleton is shared by every test, and reopen saves into it. Clearing it first
     * keeps entries saved by one test out of the next.
     */
    @BeforeEach
    void clearStore() {
        Server.get().stored.clear();
    }

    /**
     * The operation name is passed as both the operation and its class. Tests pass null for new
     * documents and a loaded document for Open.
     */
    private static D_asyint open(String operation, Document stored) throws Exception {
        return (D_asyint) Document.open(D_asyint.class, operation, operation, stored);
    }

    /**
     * Round trip: save under status "Stored", load by the number save returns, then open that
     * loaded document under Open.
     */
    private static D_asyint reopen(D_asyint entry) throws Exception {
        return open("Open", Server.get().load(Server.get().save(entry, "Stored")).doc);
    }

    /**
     * Rows are numbered from 1. column below reads rows 1 through countDocuments.
     */
    private static KNumberedSubDocument item(DataSet set, String list, int n) {
        return ((KNumberedSubDataSet) set.getData(list)).at(n);
    }

    /** Types a value into a field; text in a date field is read as a date, as the launcher's set does. */
    private static void set(DataSet set, String path, Object value) throws Exception {
        DataField f = (DataField) set.getData(path);
        // Only a String in a date-typed field is parsed as dd/MM/yyyy; any other value, a Date
        // included, goes in as given.
        f.tryToSetContent(value instanceof String && f.isDateType() ? new SimpleDateFormat("dd/MM/yyyy").parse((String) value) : value);
        // Earlier DATA_VERIFY messages are cleared before firing, so the field keeps only the
        // messages from this edit.
        f.clearMessages(KernelEventConstants.DATA_VERIFY);
        f.fire(KernelEventConstants.DATA_VERIFY);
    }

    private static String get(DataSet set, String path) {
        return ((DataField) set.getData(path)).getString("");
    }

    /**
     * Fills COP row n. The name "n"+n, such as "n4" for row 4, tells rows apart once they are
     * derived. The quantity is also copied into COP.INT.QTY.
     */
    private static void cop(D_asyint entry, int n, String art, String pri, String qty, String rat) throws Exception {
        KNumberedSubDocument row = item(entry, "COP", n);
        set(row, "ITM.ART", art);
        set(row, "ITM.NB1", "n" + n);
        set(row, "COP.PRI.ECC", pri);
        set(row, "COP.QTY", qty);
        set(row, "COP.RAT", rat);
        set(row, "COP.INT.QTY", qty);
    }

    /**
     * Reads one field from every derived COP_TMP row in row order. An empty field gives "".
     */
    private static List<String> column(D_asyint doc, String path) {
        KNumberedSubDataSet rows = (KNumberedSubDataSet) doc.ds("COP_TMP");
        return IntStream.rangeClosed(1, rows.countDocuments())
                .mapToObj(n -> get(rows.getDocument(n), path)).collect(Collectors.toList());
    }

    /**
     * Declarations typed with article 2, then 1, then none must come back as 1, 2 and the one
     * without an article. Item 1's tariff code and net weight must reach result row 1.
     */
    @Test
    void w1_openStoredEntryDatesTodaySortsDeclarationsAndCopiesItemsToResults() throws Exception {
        D_asyint entry = open("Create", null);
        set(item(entry, "DECL", 1), "TAR.HSC.ART", "2");
        set(item(entry, "DECL", 1), "ECC", "second");
        set(item(entry, "DECL", 2), "TAR.HSC.ART", "1");
        set(item(entry, "DECL", 2), "ECC", "first");
        set(item(entry, "DECL", 3), "ECC", "no article");
        set(item(entry, "ITM", 1), "TAR.HSC.NB1", "09011100");
        set(item(entry, "ITM", 1), "VIT.WGT.NET", "12");

        D_asyint doc = reopen(entry);

        // Today at local midnight, because the entry date WDE is expected with its time of day cut
        // off.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        assertEquals(today.getTime(), doc.ds("PTY").de("WDE").getContent());
        assertEquals(3, ((KNumberedSubDataSet) doc.ds("DECL")).countDocuments());
        assertEquals("first", get(item(doc, "DECL", 1), "ECC"));
        assertEquals("second", get(item(doc, "DECL", 2), "ECC"));
        assertEquals("no article", get(item(doc, "DECL", 3), "ECC"));
        assertEquals("09011100", get(item(doc, "RES", 1), "TAR.HSC.NB1"));
        assertEquals("12", get(item(doc, "RES", 1), "VIT.WGT.NET"));
    }

    /**
     * Both items get tariff line KGM, 5, 6, and only item 2 also gets the written line LTR, 7, 8.
     * Result 1 therefore shows 5 and 6, and result 2 shows the written 7 and 8.
     */
    @Test
    void resultSupplementaryUnitComesFromFirstTariffLineUnlessWrittenOneHasCode() throws Exception {
        D_asyint entry = open("Create", null);
        for (int n = 1; n <= 2; n++) {
            KNumberedSubDocument line = item(item(entry, "ITM", n), "TAR.SUP", 1);
            set(line, "COD", "KGM");
            set(line, "QTY", "5");
            set(line, "QTYI", "6");
        }
        set(item(entry, "ITM", 2), "WRI.SUP.COD", "LTR");
        set(item(entry, "ITM", 2), "WRI.SUP.QTY", "7");
        set(item(entry, "ITM", 2), "WRI.SUP.QTYI", "8");

        D_asyint doc = reopen(entry);

        assertEquals("5", get(item(doc, "RES", 1), "SUP.QTY"));
        assertEquals("6", get(item(doc, "RES", 1), "SUP.QTYI"));
        assertEquals("7", get(item(doc, "RES", 2), "SUP.QTY"));
        assertEquals("8", get(item(doc, "RES", 2), "SUP.QTYI"));
    }

    /**
     * Rows are (1,A), (1,A), (1,B), (2,A). A new article or primary code starts a Primary row, and
     * a repeat gives Secondary. Article fields appear only on row 1 and row 4, the first rows of
     * articles 1 and 2.
     */
    @Test
    void copViewRowOpensEachArticleAndPrimaryRunWithArticleFieldsOnTheArticlesFirstRow() throws Exception {
        D_asyint entry = open("Create", null);
        cop(entry, 1, "1", "A", "10", "2");
        cop(entry, 2, "1", "A", "9", "3");
        cop(entry, 3, "1", "B", "4", "1");
        cop(entry, 4, "2", "A", "3", "1");

        D_asyint doc = reopen(entry);

        assertEquals(List.of("Primary", "Secondary", "Primary", "Primary"), column(doc, "COP.TYP"));
        assertEquals(List.of("1", "", "", "2"), column(doc, "ITM.ART"));
        assertEquals(List.of("n1", "", "", "n4"), column(doc, "ITM.NB1"));
    }

    @Test
    void copStockIsGapToGroupMaximumTimesRateToThreePlacesNeverBelowZero() throws Exception {
        D_asyint entry = open("Create", null);
        cop(entry, 1, "1", "A", "10", "2");
        cop(entry, 2, "1", "A", "10", "3");
        cop(entry, 3, "2", "A", "10", "1.0004");

        D_asyint doc = reopen(entry);

        // Zero is tested by signum, so both 0 and 0.000 pass. Row 2 must print exactly 5.001, with
        // three places.
        assertEquals(0, item(doc, "COP_TMP", 1).ds("COP").de("STO").getBigDecimal().signum());
        assertEquals("5.001", item(doc, "COP_TMP", 2).ds("COP").de("STO").getBigDecimal().toPlainString());
        assertEquals(0, item(doc, "COP_TMP", 3).ds("COP").de("STO").getBigDecimal().signum());
    }

    /**
     * Under Extend Delay, only WHS.TIM of the checked fields stays enabled, and the DonotAskUser
     * flag is off. Under View that flag is on.
     */
    @Test
    void w2_extendDelayLeavesOnlyDelayEditableAndViewDoesNotAskUser() throws Exception {
        D_asyint doc = open("Extend Delay", null);

        assertTrue(doc.ds("WHS").de("TIM").isEnabled());
        assertFalse(doc.ds("WHS").de("COD").isEnabled());
        assertFalse(doc.ds("PTY").de("WDE").isEnabled());
        assertFalse(((DataField) item(doc, "ITM", 1).getData("GDS.DSC")).isEnabled());
        assertFalse(doc.isDonotAskUser());
        assertTrue(open("View", null).isDonotAskUser());
    }

    @Test
    void w3_itemNewAddsAnItemAndItemDeleteRemovesTheOneGiven() throws Exception {
        D_asyint doc = open("Create", null);
        KNumberedSubDataSet items = (KNumberedSubDataSet) doc.ds("ITM");

        // The new-item action is fired on the document. The delete action is fired on the row to
        // remove, so deleting row 1 moves the "coffee" row to position 1.
        doc.fire(D_asyint.ACT_ITM_NEW, doc);
        assertEquals(2, items.countDocuments());
        set(items.at(2), "GDS.DSC", "coffee");

        doc.fire(D_asyint.ACT_ITM_DEL, items.at(1));
        assertEquals(1, items.countDocuments());
        assertEquals("coffee", get(items.at(1), "GDS.DSC"));
    }

    @Test
    void w4_verifyingEntryDateDatesTheEightHistorizedTables() throws Exception {
        D_asyint doc = open("Create", null);
        Date date = new SimpleDateFormat("dd/MM/yyyy").parse("15/06/2005");

        set(doc, "PTY.WDE", "15/06/2005");

        Map<String, Date> expected = new HashMap<>();
        // Eight tables are expected, each keyed UN_<name>_TAB except CP4_CP3, which is keyed
        // UN_CP4_CP3; for example PKG gives UN_PKG_TAB. All of them get the typed date.
        for (String t : List.of("PKG", "CTY", "PRF", "CP4_CP3", "CP4", "QUO", "WHS", "UOM")) {
            expected.put(t.equals("CP4_CP3") ? "UN_CP4_CP3" : "UN_" + t + "_TAB", date);
        }
        assertEquals(expected, doc.getTableDates());
    }

    @Test
    void w5_finderSearchesAndShowsTheHeaderFields() throws Exception {
        D_asyint doc = open("Find", null);
        List<String> paths = List.of("IDE.CUO.COD", "IDE.REG.SER", "IDE.REG.NBR", "IDE.REG.DAT", "DEC.COD", "WHS.COD");

        // searchFields keys are copied into a list in iteration order and compared with F_asyint's
        // declaration order.
        assertEquals(paths, List.copyOf(doc.getFinderInfo().searchFields.keySet()));
        assertEquals(paths, doc.getFinderInfo().viewFields.stream().map(v -> v[0]).collect(Collectors.toList()));
        assertEquals("so.kernel.core.types.Date", doc.getFinderInfo().getSearchFldInfo("IDE.REG.DAT").type);
        // Every finder path must resolve to a DataField of the document; the path is the failure
        // message.
        paths.forEach(p -> assertTrue(doc.getData(p) instanceof DataField, p));
    }

    @Test
    void w6_importRegimeFlowKnownCurrencyAndErrorStatusRefresh() throws Exception {
        D_asyint doc = open("Create", null);
        set(doc, "IDE.TYP.SAD", "IM");
        set(doc, "IDE.TYP.PRC", "4");

        // Regime IM with procedure 4 must give flow 1, and USD must be accepted as a known
        // currency.
        assertEquals(1, IntUtil.getSADFlow(doc));
        assertTrue(IntUtil.isCurCodValid(doc, "USD"));

        doc.verify();
        DataField f = doc.ds("WHS").de("COD");
        // After verify the warehouse code is CORRECT, and refresh sets it back to UNKNOWN.
        // refreshKeepsAnErrorStatus shows that an ERROR stays.
        assertEquals(DataField.CORRECT, f.getErrorStatus());
        IntUtil.refreshDataFieldErrorStatus(f);
        assertEquals(DataField.UNKNOWN, f.getErrorStatus());
    }

    @Test
    void sadFlowIsZeroForExportAndMinusOneForOtherFlowOrUnknownRegime() throws Exception {
        D_asyint doc = open("Create", null);
        int[] flows = new int[3];
        // EX with 1 gives 0, while EX with 9 and the unknown regime XX both give -1. Each pair is
        // typed over the last one on the same document.
        String[][] regimes = {{"EX", "1"}, {"EX", "9"}, {"XX", "1"}};
        for (int i = 0; i < 3; i++) {
            set(doc, "IDE.TYP.SAD", regimes[i][0]);
            set(doc, "IDE.TYP.PRC", regimes[i][1]);
            flows[i] = IntUtil.getSADFlow(doc);
        }
        assertArrayEquals(new int[] {0, -1, -1}, flows);
    }

    @Test
    void currencyCodeBlankIsValidAndUnknownIsNot() throws Exception {
        D_asyint doc = open("Create", null);

        // A blank code counts as valid; an unknown code does not.
        assertTrue(IntUtil.isCurCodValid(doc, ""));
        assertFalse(IntUtil.isCurCodValid(doc, "XYZ"));
    }

    @Test
    void refreshKeepsAnErrorStatus() throws Exception {
        DataField f = open("Create", null).ds("WHS").de("COD");
        f.setErrorStatus(DataField.ERROR);

        IntUtil.refreshDataFieldErrorStatus(f);

        assertEquals(DataField.ERROR, f.getErrorStatus());
    }

    @Test
    void w7_formatsAmountsToThreePlacesByDefault() {
        // "1,234.5" is read past its grouping comma and written with three places. 2.34567 rounds
        // to 2.346 in both the BigDecimal and double forms.
        assertEquals("1234.500", R_Init_Document.formatDouble("1,234.5"));
        assertEquals(new BigDecimal("2.346"), R_Init_Document.formatBigDecimal(new BigDecimal("2.34567")));
        assertEquals(2.346, R_Init_Document.formatDouble(2.34567));
    }

    @Test
    void formatDoubleFollowsClientCurrencyFormat() {
        Document.setClientProperty("AW.CurrencyFormat", "@#,,##0..0");
        try {
            assertEquals("1234.5", R_Init_Document.formatDouble("1,234.46"));
        } finally {
            Document.setClientProperty("AW.CurrencyFormat", "@#,,##0..000");
        }
    }
}
