/*
 * Tests the global configuration helpers, the server date and time zone lookups, and the rules
 * that attach an additional-code finder to a tariff line. Client properties are pushed in with
 * set(), and header() builds a dataset carrying an office code, SAD type and procedure, which the
 * property lookups combine into ever more specific keys. lookup() plays one finder round trip by
 * hand: prepare event, row pick from a reference table, import event, then the field content.
 * Replying lets a test choose the middle-event reply, so initServerDate can be driven with good
 * and failing answers.
 */
package un.asyint.datasheet;

import static org.junit.jupiter.api.Assertions.*;
import static so.kernel.core.KernelEventConstants.*;
import static un.asyint.datasheet.GlobalConfigUtilities.*;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

import so.kernel.core.*;
import so.kernel.core.events.AttachedFinderImportEvent;
import so.kernel.core.events.PrepareAttachedFinderEvent;
import so.kernel.core.rules.KR_DataMandatory;
import so.util.calendar.DateValue;
import un.asyint.datasheet.sharedUtils.ServerDate;
import un.asyint.datasheet.sharedUtils.ServerTimeZone;
import un.kernel.core.KDocument;

class DatasheetUtilitiesTest {

    /**
     * Document whose applyMiddleEvent hands back whatever reply holds, ignoring id and data; reply
     * is static, so it is shared by every instance and must be assigned before each call that
     * should see a new answer.
     */
    public static class Replying extends KDocument {
        static TransactionEvent reply;

        public Replying() {
            super("Replying");
        }

        @Override
        public TransactionEvent applyMiddleEvent(int id, DataSet data) {
            return reply;
        }
    }

    /**
     * Walks a dotted path with seg for every part but the last and adds the final part as a field,
     * e.g. "normal.IDE.CUO.COD" goes through seg("normal"), seg("IDE"), seg("CUO") and then
     * add("COD"); a path without dots adds straight onto set.
     */
    private static DataField path(DataSet set, String path) {
        String[] parts = path.split("\\.");
        for (int i = 0; i < parts.length - 1; i++) {
            set = set.seg(parts[i]);
        }
        return set.add(parts[parts.length - 1]);
    }

    /**
     * Besides the three identifying fields, adds under "normal" the path in column 1 of every row
     * of GlobalConfigInterface.asymanGenConfigMap, so each field named in that map exists in the
     * document before configuration is applied.
     */
    private static DataSet header(String module, String office, String sad, String prc) {
        DataSet doc = new DataSet(module);
        path(doc, "normal.IDE.CUO.COD").tryToSetContent(office);
        path(doc, "normal.IDE.TYP.SAD").tryToSetContent(sad);
        path(doc, "normal.IDE.TYP.PRC").tryToSetContent(prc);
        for (String[] row : GlobalConfigInterface.asymanGenConfigMap) {
            path(doc.ds("normal"), row[1]);
        }
        return doc;
    }

    /**
     * Takes alternating key and value arguments; an odd count makes kv[i + 1] throw
     * ArrayIndexOutOfBoundsException on the last key.
     */
    private static void set(String... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            Document.setClientProperty(kv[i], kv[i + 1]);
        }
    }

    /**
     * Registers every UN_ADD_TAB column as a String search field, lets each finder rule adjust it
     * on the prepare event, then copies the row whose first column equals key into a "row" dataset
     * under "normal" for the import event. The trimmed first column becomes the field content
     * last, and the FinderInfo is returned so callers can inspect what the prepare rules did to
     * the search fields.
     */
    private static FinderInfo lookup(Document doc, DataField f, String key) {
        RefTable ref = doc.ref("UN_ADD_TAB");
        FinderInfo info = new FinderInfo();
        ref.columns.forEach(c -> info.addFinder_SearchFld(FinderInfo.de(c), c, "String"));
        f.getAttachedFinder().rules.forEach(r -> r.execute(new PrepareAttachedFinderEvent(doc, f, info)));
        String[] row = ref.find(ref.columns.get(0), key);
        DataSet result = new DataSet("row");
        ref.columns.forEach(c -> result.seg("normal").add(c).tryToSetContent(ref.value(row, c)));
        f.getAttachedFinder().rules.forEach(r -> r.execute(new AttachedFinderImportEvent(doc, f, result)));
        f.tryToSetContent(row[0].trim());
        return info;
    }

    /**
     * Passes only when the date lies between the caller's earlier reading of the clock and now,
     * i.e. it came from the local clock.
     */
    private static void assertNow(long before, ServerDate date) {
        assertTrue(date.getTime() >= before && date.getTime() <= System.currentTimeMillis());
    }

    @Test
    void d9_configMakesFieldsMandatoryOrDisabledThenRemovesRule() {
        set(".AW.ManMst.ABC", "M", ".AW.ManTptNam", "P", "DsU2", "2");
        DataSet doc = header("un.asyman B_Manifest", "ABC", "", "");
        DataField mst = path(doc, "normal.GEN.MST");
        DataField nam = path(doc, "normal.GEN.TPT.NAM");
        DataField pla = path(doc, "normal.GEN.TPT.PLA");
        nam.tryToSetContent("Ship");
        // PLA starts disabled so the check below shows that applying the configuration enables it
        // again.
        pla.setEnabled(false);
        HashMap config = getProperties(doc);
        applyConfig(config, doc);
        // Verification raises exactly one message on MST, which is what makes it count as
        // mandatory after applyConfig.
        mst.fire(DATA_VERIFY);
        // The error status is forced here so the check after removal proves that
        // removeMandatoryRules resets it to UNKNOWN.
        mst.setErrorStatus(Data.ERROR);
        assertEquals(1, mst.getMessages().size());
        assertFalse(nam.isEnabled());
        assertNull(nam.getContent());
        assertTrue(pla.isEnabled());
        removeMandatoryRules(config, doc, KR_DataMandatory.sharedInstance(), KR_DataMandatory.sharedInstance());
        assertFalse(mst.getRules().hasMoreElements());
        assertTrue(mst.getMessages().isEmpty());
        assertEquals(Data.UNKNOWN, mst.getErrorStatus());
        DataField qty = new DataField("QTY");
        qty.tryToSetContent("1.235");
        // DsU2 is "2", so the value is rounded to two places: 1.235 becomes 1.24.
        assertEquals(new BigDecimal("1.24"), getBigDecimal(qty, "DsU2", null));
    }

    @Test
    void getProperties_brokerKeyChainAlsoForItems() {
        DataSet doc = header("un.asybrk B_asysad", "ABC", "X", "7");
        // Keys run from least to most specific: plain, SAD type X, office ABC, then SAD type plus
        // procedure X7; each key holds its own name as value and stays set, so each assertion
        // shows the newest key outranks all earlier ones, for the document's IM and an item's EX
        // property alike.
        for (String key : new String[] {".AW.DecCod", ".AW.DecCod.X", ".AW.DecCod.ABC", ".AW.DecCod.X7"}) {
            set(key, key);
            assertEquals(key, ((String[]) getProperties(doc).get("Client.AW.DecCod.IM"))[0]);
            assertEquals(key, ((String[]) getProperties(new DataSet("item"), "un.asybrk B_asysad", doc).get("Client.AW.DecCod.EX"))[0]);
        }
    }

    @Test
    void getProperty_brokerChainAddsProcedureWithoutDot() {
        DataSet doc = header("un.asybrk B_asysad", "ABC", "X", "7");
        // In the broker chain the procedure is also appended directly to the plain key
        // (".AW.Brk7"), and that variant ranks above the plain key but below ".AW.Brk.X".
        for (String key : new String[] {".AW.Brk", ".AW.Brk7", ".AW.Brk.X", ".AW.Brk.ABC", ".AW.Brk.X7"}) {
            set(key, key);
            assertEquals(key, getProperty(doc, "Client.AW.Brk"));
        }
    }

    @Test
    void getProperty_officeThenPlainAndWithoutDocumentPlainOnly() {
        set(".AW.Oth", "plain", ".AW.Oth.DEF", "");
        DataSet doc = header("un.asyman B_Bol", "DEF", "", "");
        // An empty office value ".AW.Oth.DEF" does not win, so the lookup falls back to the plain
        // key.
        assertEquals("plain", getProperty(doc, "Client.AW.Oth"));
        set(".AW.Oth.DEF", "office");
        assertEquals("office", getProperty(doc, "Client.AW.Oth"));
        // Without a document no office suffix can be built, so only the plain key answers, and the
        // no-argument getProperties returns an empty map.
        assertEquals("plain", getProperty("Client.AW.Oth"));
        assertTrue(getProperties().isEmpty());
    }

    @Test
    void getBigDecimal_defaultsAndRoundsOnlyToAWholeNumberSetting() {
        set("DsUBad", "two", "DsU3", "3");
        DataField field = new DataField("F");
        BigDecimal def = BigDecimal.TEN;
        // A null field, an empty field and unparseable text all return the default instance
        // itself, hence assertSame.
        assertSame(def, getBigDecimal(null, "DsU3", def));
        assertSame(def, getBigDecimal(field, "DsU3", def));
        field.tryToSetContent("abc");
        assertSame(def, getBigDecimal(field, "DsU3", def));
        field.tryToSetContent("2.34567");
        // A setting that is not a whole number, or one that is absent, leaves the value unrounded.
        assertEquals(new BigDecimal("2.34567"), getBigDecimal(field, "DsUBad", def));
        assertEquals(new BigDecimal("2.34567"), getBigDecimal(field, "DsUNone", def));
        // The String overload answers ZERO for blank or unparseable text, and trims before
        // parsing: " 1.5 " with DsU3 gives 1.500.
        assertEquals(BigDecimal.ZERO, getBigDecimal(" ", "DsU3"));
        assertEquals(BigDecimal.ZERO, getBigDecimal("x1", "DsU3"));
        assertEquals(new BigDecimal("1.500"), getBigDecimal(" 1.5 ", "DsU3"));
    }

    @Test
    void d10_serverDateFromServerOrLocalClockAndGmtTimeZone() throws Exception {
        long before = System.currentTimeMillis();
        Document opened = Document.open(D_Datasheet.class, "Create", "New", null);
        D_Datasheet built = new D_Datasheet();
        built.define_DataModel();
        // Runs the same checks on a document opened through Document.open and on one whose data
        // model was defined directly; with a null event both fall back to the local clock and a
        // GMT+0 zone.
        for (Document doc : new Document[] {opened, built}) {
            ServerDate date = new ServerDate();
            date.initServerDate(doc, null);
            assertNow(before, date);
            assertEquals(TimeZone.getTimeZone("GMT+0"), new ServerTimeZone(doc, null).tz);
        }
    }

    @Test
    void initServerDate_takesReplyDateElseLocalClock() throws Exception {
        Document doc = Document.open(Replying.class, "Design", "", null);
        DataSet result = new DataSet("result");
        // A reply carrying DAT makes initServerDate take that instant exactly.
        result.add("DAT").tryToSetContent(new DateValue(1000000000000L));
        Replying.reply = new TransactionEvent(result, null);
        ServerDate date = new ServerDate();
        date.initServerDate(doc, new KernelEvent(1039));
        assertEquals(1000000000000L, date.getTime());
        // A reply holding an exception, one holding nothing, and one whose result lacks DAT each
        // leave the date on the local clock.
        TransactionEvent[] failing = {new TransactionEvent(null, new IllegalStateException()),
                new TransactionEvent(null, null), new TransactionEvent(new DataSet(), null)};
        for (TransactionEvent reply : failing) {
            Replying.reply = reply;
            long before = System.currentTimeMillis();
            date.initServerDate(doc, null);
            assertNow(before, date);
        }
    }

    @Test
    void d11_additionalCodeLookupLandsAddCodInSpc() throws Exception {
        Document doc = Document.open(D_Datasheet.class, "Create", "New", null);
        DataSet tar = doc.ds("TAR");
        DataField spc = tar.de("SPC");
        tar.de("COD").tryToSetContent("84713000000");
        spc.setAttachedFinder("AddTab", "add", "Add");
        // The prepare rule reads WDE and the commodity code, the import rule works on TMP, and the
        // DATA_CHANGED rule on SPC acts once the finder sets the content.
        spc.getAttachedFinder().addRule(new R_Init_Finder_Additional_Historized(doc.de("WDE"), tar.de("COD")));
        spc.getAttachedFinder().addRule(new R_FillHscNb2FromAttachedFinderAddtionalTar(tar.de("TMP")));
        spc.addRule(new R_FillAdditionalCommCode(tar), DATA_CHANGED);
        FindItemStructure com = lookup(doc, spc, "84713000000").getSearchFldInfo("COM_COD").getFindItemStructure();
        // The looked-up row gives SPC "A01", and TMP ends up empty after the rules ran.
        assertEquals("A01", spc.getContent());
        assertNull(tar.de("TMP").getContent());
        // The prepare rule filled COM_COD with the full commodity code and hid it from the user.
        assertEquals("84713000000", com.firstValue);
        assertEquals(3, com.operation);
        assertTrue(com.hidden);
        assertEquals(5, com.orStatement.operation);
    }

    @Test
    void additionalCodeRules_shortOrNoCodeLeavesComCodOpenBlankTmpKeepsSpc() throws Exception {
        Document doc = Document.open(D_Datasheet.class, "Create", "New", null);
        DataSet tar = doc.ds("TAR");
        DataField spc = tar.de("SPC");
        R_Init_Finder_Additional_Historized init = new R_Init_Finder_Additional_Historized(doc.de("WDE"), tar.de("COD"));
        // Neither a missing code nor the 10-character "8471300000" fills or hides COM_COD, though
        // its or-statement operation is still set.
        for (String code : new String[] {null, "8471300000"}) {
            tar.de("COD").tryToSetContent(code);
            FinderInfo info = new FinderInfo();
            info.addFinder_SearchFld(FinderInfo.de("COM_COD"), "COM_COD", "String");
            init.execute(new PrepareAttachedFinderEvent(doc, spc, info));
            FindItemStructure com = info.getSearchFldInfo("COM_COD").getFindItemStructure();
            assertNull(com.firstValue);
            assertFalse(com.hidden);
            assertEquals(5, com.orStatement.operation);
        }
        spc.tryToSetContent("S1");
        // With TMP blank the DATA_CHANGED rule keeps the typed specific code "S1".
        new R_FillAdditionalCommCode(tar).execute(new KernelEvent(DATA_CHANGED, doc, spc));
        assertEquals("S1", spc.getContent());
        assertNull(tar.de("TMP").getContent());
    }
}
