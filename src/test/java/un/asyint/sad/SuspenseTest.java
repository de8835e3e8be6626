/*
 * Tests the suspense helpers of SuspenseProcedureUtility and the View operation of D_SuspenseSAD
 * against the in-memory host Server. Private builders write fields by dotted path to make SAD
 * headers, items, previous-document lines and baseline SuspenseTransactions. Each test passes
 * these to one static helper and compares the transactions, stock records or statuses it returns.
 * Document tests save a filled document, load the stored copy, open it again and read the sorted
 * TMP views. The shared singleton store is emptied before every test.
 */
package un.asyint.sad;

import static org.junit.jupiter.api.Assertions.*;
import static un.asyint.sad.util.SuspenseProcedureUtility.*;

import java.math.BigDecimal;
import java.time.Year;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import host.Server;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.Document;
import so.kernel.core.FinderInfo;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KNumberedSubDocument;
import so.kernel.core.SubDataSet;
import so.kernel.core.interfaces.DocumentInterface;
import un.asyint.sad.pojo.SuspenseTransaction;
import un.asyint.sad.pojo.SuspenseTransaction.STATUS;
import un.asyint.sad.pojo.WarehouseStock;
import un.asyref.UNACTTAB.C_UNACTTAB.ACTIONS;

class SuspenseTest {

    /**
     * Action table keyed by code strings and handed to each getPreviousEntries call.
     */
    private static final Map<String, ACTIONS> CPP = Map.of("71", ACTIONS.WAREHOUSE_BY_STOCK, "72", ACTIONS.FREE_ZONE);

    @BeforeEach
    void clearStore() {
        // Server.save numbers a new entry as the list size plus one, so entries left by another
        // test would shift the numbers the tests load.
        Server.get().stored.clear();
    }

    private static Document open(Document stored) throws Exception {
        // Both the operation and its class are "View"; the tests pass null for a fresh document or
        // a loaded copy to reopen saved data.
        return Document.open(D_SuspenseSAD.class, "View", "View", stored);
    }

    /**
     * Arguments are path/value pairs, so an odd count fails reading the last value. Every segment
     * but the last goes through seg, and the last is added as a field: "GDS.HSC.COD" becomes
     * seg("GDS").seg("HSC").add("COD").
     */
    private static void put(DataSet set, Object... pathsAndValues) {
        for (int k = 0; k < pathsAndValues.length; k += 2) {
            String[] parts = ((String) pathsAndValues[k]).split("\\.");
            DataSet s = set;
            for (int i = 0; i < parts.length - 1; i++) {
                s = s.seg(parts[i]);
            }
            s.add(parts[parts.length - 1]).tryToSetContent(pathsAndValues[k + 1]);
        }
    }

    private static KNumberedSubDocument at(DataSet list, int n) {
        return ((KNumberedSubDataSet) list).at(n);
    }

    /**
     * Raw contents in positional order, so assertions check order too; contents keep their type,
     * hence Integer item numbers beside String weights.
     */
    private static List<Object> column(DataSet list, String path) {
        List<Object> values = new ArrayList<>();
        for (int i = 0; i < list.sizePos(); i++) {
            values.add(((DataField) ((DataSet) list.getDataPos(i)).getData(path)).getContent());
        }
        return values;
    }

    private static void transaction(DataSet t, int item, String remWeight) {
        put(t, "SAD.ITM", item, "GDS.HSC.COD", "847130", "GDS.CTY.COD", "FR", "REM.WGT", remWeight);
    }

    /**
     * A null ind leaves IND out entirely, as the third goods entry of the active-bit test needs.
     */
    private static void goods(DataSet list, int item, String ind) {
        SubDataSet gds = (SubDataSet) list;
        DataSet g = gds.createDocument();
        put(g.ds("keys"), "SAD.ITM", item, "HSC.COD", "847130", "CTY.COD", "FR");
        if (ind != null) {
            put(g, "IND", ind);
        }
        gds.addDocument((DocumentInterface) g);
    }

    /**
     * The warehouse is padded and tests expect "WH1", so the helpers are expected to trim it.
     * Import tests expect the consignee CON1 as company, export tests the exporter EXP1.
     */
    private static DataSet sad(String flow, String procedure) {
        DataSet sad = new DataSet("SAD");
        put(sad.seg("keys"), "instanceId", "7");
        DataSet n = sad.seg("normal");
        put(n, "IDE.CUO.COD", "CUO1", "AST.RYR", "2024", "IDE.REG.SER", "C", "IDE.REG.NBR", "15");
        put(n, "IDE.REG.DAT", new Date(), "IDE.TYP.PRC", procedure, "WHS.COD", " WH1 ", "PTY.FLW", flow);
        put(n, "CMP.EXP.COD", "EXP1", "CMP.CON.COD", "CON1");
        return sad;
    }

    private static DataSet item() throws Exception {
        DataSet item = at(open(null).ds("ITM"), 1);
        put(item, "VIT.WGT.NET", "120.5", "PCK.NBR", "3", "VIT.STV", "1000", "GDS.ORG.CTY", "FR");
        put(item, "TAR.HSC.NB1", "847130", "TAR.HSC.NB2", "00", "TAR.HSC.NB3", "000", "TAR.PRC.EXT", "4000");
        // Two supplementary lines, 40 and 99; s3 expects SUP:40, so only the first counts.
        put(at(item.ds("TAR").ds("SUP"), 1), "QTY", "40");
        put(at(item.ds("TAR").ds("SUP"), 2), "QTY", "99");
        // Pairs of MOP and amount: s3 expects GTY:12, the sum 5 + 7 of the MOP 0 lines, leaving
        // out the 100 paid with MOP 1.
        String[][] taxes = {{"0", "5"}, {"1", "100"}, {"0", "7"}};
        for (int i = 0; i < taxes.length; i++) {
            put(at(item.ds("TAX").ds("LIN"), i + 1), "MOP", taxes[i][0], "AMT", taxes[i][1]);
        }
        return item;
    }

    /**
     * Tariff parts 847130, 00 and 000 join to 84713000000, and quantities 50, 6 and 2 come back
     * negated in s4. Office, year, serial and origin differ from the current SAD, showing they are
     * read from the line.
     */
    private static void previousLine(KNumberedSubDataSet lines, String arc) {
        DataSet l = lines.addDocument();
        put(l, "ARC", arc, "IDE.CUO.COD", "CUO0", "IDE.REG.DAT", "2023", "IDE.REG.SER", "I");
        put(l, "IDE.REG.NBR", "9", "TAR.HSC.ART", "4", "TAR.HSC.NB1", "847130", "TAR.HSC.NB2", "00");
        put(l, "TAR.HSC.NB5", "000", "GDS.ORG.CTY", "DE", "VIT.WGT.NET", "50", "SUP.QTY", "6");
        put(l, "PCK.NBR", "2");
    }

    /**
     * Every quantity is set; change alters only the fields under test, so each assertion isolates
     * one difference.
     */
    private static SuspenseTransaction tx(Consumer<SuspenseTransaction> change) {
        SuspenseTransaction t = new SuspenseTransaction("CUO1", 2024, "C", 15, 1);
        t.setWarehouseCode("WH1");
        t.setCountryCode("FR");
        t.setTariffCode("84713000000");
        t.setCompanyCode("CON1");
        t.setWeight(BigDecimal.TEN);
        t.setSupplementaryUnits(BigDecimal.ONE);
        t.setPackages(BigDecimal.ONE);
        t.setValue(BigDecimal.TEN);
        t.setGuarantee(BigDecimal.ONE);
        change.accept(t);
        return t;
    }

    private static BigDecimal bd(String v) {
        return new BigDecimal(v);
    }

    @Test
    void s1_openStoredSadFillsTransactionAndGoodsViews() throws Exception {
        Document doc = open(null);
        transaction(at(doc.ds("TRA"), 1), 2, "30");
        transaction(at(doc.ds("TRA"), 2), 1, "10");
        transaction(at(doc.ds("TRA"), 3), 1, "20");
        goods(doc.ds("GDS"), 2, "5");
        goods(doc.ds("GDS"), 1, "4");

        // Save stores a copy under status "Registered" and returns its number; that copy is
        // reopened as stored data.
        Document opened = open(Server.get().load(Server.get().save(doc, "Registered")).doc);

        DataSet tra = opened.ds("TMP").ds("TRA");
        // Sorted by remaining weight, each row taking the IND of its item's goods: rows 10 and 20
        // are item 1 (4), row 30 is item 2 (5).
        assertEquals(List.of("10", "20", "30"), column(tra, "REM.WGT"));
        assertEquals(List.of("4", "4", "5"), column(tra, "IND"));
        DataSet gds = opened.ds("TMP").ds("GDS");
        assertEquals(List.of(1, 2), column(gds, "SAD.ITM"));
        assertEquals(List.of("20", "30"), column(gds, "REM.WGT"));
    }

    @Test
    void s2_finderPresetsDeclarantReferenceYearToThisYear() throws Exception {
        FinderInfo f = open(null).getFinderInfo();
        // The DEC.REF.YER criterion starts at the current year; the list fixes the order of all 14
        // search fields.
        assertEquals(Year.now().getValue(), f.getSearchFldInfo("DEC.REF.YER").getFindItemStructure().firstValue);
        assertEquals(List.of("IDE.CUO.COD", "IDE.TYP.PRC", "IDE.REG.SER", "IDE.REG.NBR", "IDE.REG.DAT",
                "IDE.AST.SER", "IDE.AST.NBR", "IDE.AST.DAT", "DEC.REF.YER", "DEC.COD", "DEC.REF.NBR",
                "CMP.EXP.COD", "CMP.CON.COD", "DAT.EXP"), new ArrayList<>(f.searchFields.keySet()));
        assertEquals(14, f.viewFields.size());
    }

    @Test
    void s3_suspenseTransactionOfAnItem() throws Exception {
        // Office, year, serial and number, item, joined tariff, origin FR, consignee CON1, then
        // item() quantities; STATUS is null since none was given.
        SuspenseTransaction t = getSuspenseTransaction(sad("I", "4"), item());
        assertEquals("CUO1 2024 C15 - 1 84713000000 FR CON1 NET:120.5; SUP:40; PCK:3; VALUE:1000; GTY:12; STATUS:null; ",
                t.toString());
        assertEquals(7, t.getSadInstanceID());
        assertEquals("WH1", t.getWarehouseCode());
    }

    @Test
    void s4_previousEntriesOfTheItemFromThePreviousDocumentLines() throws Exception {
        DataSet sad = sad("I", "4");
        KNumberedSubDataSet lines = sad.ds("normal").numberedItm("INT", new KNumberedSubDocument());
        previousLine(lines, "2");
        previousLine(lines, "1");
        // Two lines differing only in ARC give one entry. VALUE and GTY are 0, and company and
        // warehouse come from the current SAD.
        List<SuspenseTransaction> entries = getPreviousEntries(sad, item(), STATUS.EXIT_REQUEST, CPP);
        assertEquals(1, entries.size());
        assertEquals("CUO0 2023 I9 - 4 84713000000 DE CON1 NET:-50; SUP:-6; PCK:-2; VALUE:0; GTY:0; STATUS:EXIT_REQUEST; ",
                entries.get(0).toString());
        assertEquals("WH1", entries.get(0).getWarehouseCode());
    }

    @Test
    void s5_comparingOriginalAndCurrentEntriesGivesTheDelta() throws Exception {
        DataSet sad = sad("I", "4");
        DataSet item = item();
        SuspenseTransaction original = getSuspenseTransaction(sad, item);
        put(item, "VIT.WGT.NET", "130");
        SuspenseTransaction current = getSuspenseTransaction(sad, item);

        assertTrue(isSameSADItem(original, current));
        assertEquals(STATUS.QUANTITIES_CHANGED, verifyChanges(original, current, true));
        // setDelta writes into current: weight 130 - 120.5 = 9.5, and equal guarantees of 12 give
        // zero.
        setDelta(current, original);
        assertEquals(bd("9.5"), current.getWeight());
        assertEquals(BigDecimal.ZERO, current.getGuarantee());
        assertEquals(bd("-120.5"), negateQuantities(original).getWeight());
    }

    @Test
    void s6_warehouseStockTakesSupplementaryUnitsFromTheReferenceWhenTheTariffHasAUnit() throws Exception {
        DataSet item = item();
        // Fields split on '&'; with a unit on this tariff the third field, 25, becomes the
        // supplementary units and the weight stays 120.5.
        put(item, "LNK.PRV.DOC", "R&84713000000&25");
        WarehouseStock w = getWarehouseStock(sad("E", "4"), item);
        assertEquals(bd("25"), w.getSupplementaryUnits());
        assertEquals(bd("120.5"), w.getWeight());
        assertEquals("84713000000", w.getTariffCode());
        assertEquals("FR", w.getCountryCode());
        assertEquals("EXP1", w.getCompanyCode());
        assertEquals("WH1", w.getWarehouseCode());
    }

    @Test
    void onlyGoodsWithTheActiveBitAreShown() throws Exception {
        Document doc = open(null);
        // IND 4, 5 and 6 (s1 and here) have the bit of value 4 set and 3 does not; goods 3 have no
        // IND. Only item 2 is expected.
        goods(doc.ds("GDS"), 1, "3");
        goods(doc.ds("GDS"), 2, "6");
        goods(doc.ds("GDS"), 3, null);

        Document opened = open(Server.get().load(Server.get().save(doc, "Registered")).doc);

        assertEquals(List.of(2), column(opened.ds("TMP").ds("GDS"), "SAD.ITM"));
    }

    @Test
    void companyCodeOfAnExportSadIsTheExporter() {
        assertEquals("EXP1", getCompanyCode(sad("E", "4").ds("normal")));
    }

    @Test
    void previousEntriesByStockReadTheStockLinesAndTheItemWarehouse() throws Exception {
        DataSet sad = sad("I", "7");
        DataSet l = sad.ds("normal").ds("WHS").numberedItm("INT", new KNumberedSubDocument()).addDocument();
        put(l, "ITM.NBR", "1", "PRV.IDE.CUO.COD", "CUO0", "PRV.IDE.REG.YER", "2022", "PRV.IDE.REG.SER", "I");
        put(l, "PRV.IDE.REG.NBR", "3", "PRV.ITM.NBR", "2", "CTY.COD", "DE", "CMP.COD", "CMP9");
        put(l, "TAR.COD", "09011100000", "QTY.WGT", "30", "QTY.SUP", "4");
        DataSet item = item();
        // The expected entry takes its identity, tariff, country and company from the stock line,
        // negates QTY.WGT and QTY.SUP, has 0 packages and uses WH7 instead of the SAD's WH1.
        put(item, "TAR.PRC.EXT", "4071", "LNK.PRV.WHS", "WH7");
        List<SuspenseTransaction> entries = getPreviousEntries(sad, item, STATUS.EXIT_REQUEST, CPP);
        assertEquals("CUO0 2022 I3 - 2 09011100000 DE CMP9 NET:-30; SUP:-4; PCK:0; VALUE:0; GTY:0; STATUS:EXIT_REQUEST; ",
                entries.get(0).toString());
        assertEquals("WH7", entries.get(0).getWarehouseCode());
    }

    @Test
    void previousEntriesOfAFreeZoneItemHaveNoCompany() throws Exception {
        DataSet sad = sad("I", "4");
        previousLine(sad.ds("normal").numberedItm("INT", new KNumberedSubDocument()), "1");
        DataSet item = item();
        put(item, "TAR.PRC.EXT", "4072");
        // Expected as empty text, not null.
        assertEquals("", getPreviousEntries(sad, item, STATUS.ENTRY_REQUEST, CPP).get(0).getCompanyCode());
    }

    @Test
    void verifyChangesReportsTheFirstDifferenceInOrder() {
        SuspenseTransaction base = tx(t -> { });
        // A null current transaction gives a null status, not a change.
        assertNull(verifyChanges(base, null, true));
        // Item number and warehouse both differ and SAD_ENTRY_CHANGED is reported, so that check
        // precedes the warehouse check.
        assertEquals(STATUS.SAD_ENTRY_CHANGED, verifyChanges(base, tx(t -> {
            t.setSadItemNumber(2);
            t.setWarehouseCode("WH2");
        }), true));
        SuspenseTransaction otherWarehouse = tx(t -> t.setWarehouseCode("WH2"));
        assertEquals(STATUS.WAREHOUSE_CHANGED, verifyChanges(base, otherWarehouse, true));
        // With the flag false the warehouse difference is ignored.
        assertEquals(STATUS.NO_CHANGES_DETECTED, verifyChanges(base, otherWarehouse, false));
        assertEquals(STATUS.GOODS_CHANGED, verifyChanges(base, tx(t -> t.setCountryCode("DE")), true));
        assertEquals(STATUS.GOODS_CHANGED, verifyChanges(base, tx(t -> t.setTariffCode("0901")), true));
        assertEquals(STATUS.COMPANY_CHANGED, verifyChanges(base, tx(t -> t.setCompanyCode("X")), true));
        assertEquals(STATUS.QUANTITIES_CHANGED, verifyChanges(base, tx(t -> t.setGuarantee(bd("2"))), true));
    }

    @Test
    void isSameSADItemNeedsItemOfficeNumberSerialAndYear() {
        SuspenseTransaction base = tx(t -> { });
        // Null, or a difference in any one of item, office, number, serial or year, gives false.
        assertFalse(isSameSADItem(base, null));
        assertFalse(isSameSADItem(base, tx(t -> t.setSadItemNumber(2))));
        assertFalse(isSameSADItem(base, tx(t -> t.setSadOfficeCode("CUO2"))));
        assertFalse(isSameSADItem(base, tx(t -> t.setSadRegistrationNumber(16))));
        assertFalse(isSameSADItem(base, tx(t -> t.setSadRegistrationSerial("I"))));
        assertFalse(isSameSADItem(base, tx(t -> t.setSadRegistrationYear(2023))));
    }

    @Test
    void negateQuantitiesLeavesMissingQuantitiesMissing() {
        SuspenseTransaction t = tx(x -> x.setValue(null));
        // Changes in place and returns the same object: weight 10 becomes -10, the null value
        // stays null.
        assertSame(t, negateQuantities(t));
        assertEquals(bd("-10"), t.getWeight());
        assertNull(t.getValue());
    }

    @Test
    void setDeltaWithMissingOrEqualQuantities() {
        SuspenseTransaction original = tx(t -> t.setWeight(null));
        SuspenseTransaction current = tx(t -> {
            t.setPackages(null);
            t.setValue(bd("10.00"));
        });
        setDelta(current, original);
        // Original weight null: current keeps 10.
        assertEquals(BigDecimal.TEN, current.getWeight());
        // Current packages null against original 1 gives -1.
        assertEquals(bd("-1"), current.getPackages());
        // 10.00 and 10 differ in scale but not value, and the result must be the BigDecimal.ZERO
        // instance itself.
        assertSame(BigDecimal.ZERO, current.getValue());
    }

    @Test
    void warehouseStockWithoutTariffUnitTakesTheWeightAndTheTariffSuffix() throws Exception {
        DataSet item = item();
        // With no unit on this tariff, 60 becomes the weight, supplementary units fall back to the
        // first SUP line (40), and X1 is appended to the tariff.
        put(item, "LNK.PRV.DOC", "R&09011100000&60&X1");
        WarehouseStock w = getWarehouseStock(sad("E", "4"), item);
        assertEquals(bd("60"), w.getWeight());
        assertEquals(bd("40"), w.getSupplementaryUnits());
        assertEquals("09011100000X1", w.getTariffCode());
    }

    @Test
    void warehouseStockOfProcedureSevenTakesTheItemWarehouseAndItsOwnQuantities() throws Exception {
        DataSet item = item();
        put(item, "LNK.PRV.WHS", "WH7");
        // Procedure 7 takes the warehouse from LNK.PRV.WHS and weight and tariff from the item,
        // with no reference document set.
        WarehouseStock w = getWarehouseStock(sad("E", "7"), item);
        assertEquals("WH7", w.getWarehouseCode());
        assertEquals(bd("120.5"), w.getWeight());
        assertEquals("84713000000", w.getTariffCode());
    }
}
