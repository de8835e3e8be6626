/*
 * JUnit tests of the change-of-ownership document D_ChangeOwnership, mostly opened under Request
 * Transfer for a user set as a client property. They check the date and defaults set on opening
 * and what the owner lookup fills for users with one, several or no owners. They also check
 * declarant and delay rules from verify and VerifyDocumentData, table dating, the finder model,
 * and reopening a stored request under Assess.
 */
package un.asyint.chgowner;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import host.Server;
import so.kernel.core.DataField;
import so.kernel.core.Document;
import so.kernel.core.KernelEventConstants;

class ChangeOwnershipTest {

    @BeforeEach
    void clearStore() {
        Server.get().stored.clear();
    }

    /**
     * The user property is set before opening because the tests show DEC.COD and USR_OWNER depend
     * on it. The property stays set until the next call replaces it.
     */
    private static Document request(String user) throws Exception {
        Document.setClientProperty("user", user);
        return Document.open(D_ChangeOwnership.class, "Request Transfer", "Request Transfer", null);
    }

    private static void type(DataField f, Object value) {
        f.tryToSetContent(value);
        f.clearMessages(KernelEventConstants.DATA_VERIFY);
        f.fire(KernelEventConstants.DATA_VERIFY);
    }

    private static String text(Document doc, String path) {
        return ((DataField) doc.getData(path)).getString("");
    }

    /**
     * Returns the VerifyDocumentData messages, each shaped "path: text". An empty list means the
     * check passed.
     */
    private static List<String> check(Document doc) {
        VerifyDocumentData verifier = new VerifyDocumentData();
        verifier.verifyDOM(doc);
        return verifier.messages;
    }

    @Test
    void c1_requestTransferTakesServerDateSingleOwnerAndDelay() throws Exception {
        // The date is bounded by clock readings taken before and after opening, so it must be set
        // at open time.
        long before = System.currentTimeMillis();
        Document doc = request("alice");
        Date dat = (Date) doc.de("DAT").getContent();
        assertTrue(dat.getTime() >= before && dat.getTime() <= System.currentTimeMillis());
        // A user with a single owner gets that code filled and locked, and the delay defaults to
        // 14 days.
        assertEquals("D100", text(doc, "DEC.COD"));
        assertFalse(doc.getData("DEC.COD").isEnabled());
        assertEquals(14, ((DataField) doc.getData("CHG.DEL.DAY")).getInt(0));
    }

    @Test
    void c2_verifyRequiresDeclarantAndDatesTheTables() throws Exception {
        Document doc = request("carol");
        // GregorianCalendar months count from 0, so 2 is March.
        Date day = new GregorianCalendar(2024, 2, 5).getTime();
        type(doc.de("DAT"), day);
        doc.verify();
        assertEquals(List.of("DEC.COD is mandatory"), doc.ds("DEC").de("COD").getMessages());
        assertEquals(day, doc.getTableDates().get("UN_CUO_TAB"));
        assertEquals(day, doc.getTableDates().get("UN_WHS_TAB"));
    }

    @Test
    void c3_checkRequiresCurrentOwnerAndAcceptsDefaultDelay() throws Exception {
        Document doc = request("alice");
        // The only failure is the missing current owner. Typing D100 clears it, and the default
        // delay passes.
        assertEquals(List.of("NOW.CMP.COD: Company code is needed, please, select the current owner"), check(doc));
        type(doc.ds("NOW").ds("CMP").de("COD"), "D100");
        assertEquals(List.of(), check(doc));
    }

    @Test
    void c4_finderListsFieldsAndColoursTransferedRows() throws Exception {
        Document doc = request("alice");
        assertEquals(List.of("INSTANCE_ID", "CHG.REF", "CHG.CMP.COD", "CHG.GDS.HSC.COD", "CHG.GDS.CTY.COD", "DAT", "DEC.COD", "STS"),
                List.copyOf(doc.getFinderInfo().searchFields.keySet()));
        assertEquals(6, doc.getFinderInfo().viewFields.size());
        // Transfered rows use green and black. The first view column must hold the number save
        // returned for the stored document.
        assertArrayEquals(new Color[] {Color.green, Color.black}, doc.getFinderInfo().colors.get("Transfered"));
        int n = Server.get().save(doc, "Transfered");
        assertEquals(String.valueOf(n), text(Server.get().load(n).doc, (String) doc.getFinderInfo().viewFields.get(0)[0]));
    }

    /**
     * A user with two owners gets both codes in USR_OWNER and a blank, editable declarant. A user
     * with none gets null and the same open declarant.
     */
    @Test
    void ownerLookup_severalFillUsrOwnerAndNoneLeavesDeclarantOpen() throws Exception {
        Document bob = request("bob");
        assertArrayEquals(new String[] {"D200", "D300"}, (Object[]) bob.de("USR_OWNER").getContent());
        assertTrue(bob.getData("DEC.COD").isEnabled());
        assertEquals("", text(bob, "DEC.COD"));
        Document carol = request("carol");
        assertNull(carol.de("USR_OWNER").getContent());
        assertTrue(carol.getData("DEC.COD").isEnabled());
        assertEquals("", text(carol, "DEC.COD"));
    }

    @Test
    void assessOpenFromStoredKeepsDateAtMidnightAndDelayWithoutOwnerLookup() throws Exception {
        Document first = request("carol");
        // A 15:30 time is stored with the date. Under Assess the date must come back at that day's
        // midnight, with the 5-day delay kept.
        first.de("DAT").tryToSetContent(new GregorianCalendar(2024, 2, 5, 15, 30).getTime());
        first.ds("CHG").ds("DEL").de("DAY").tryToSetContent(5);
        int n = Server.get().save(first, "Requested");
        Document.setClientProperty("user", "alice");
        Document doc = Document.open(D_ChangeOwnership.class, "Assess", "Assess", Server.get().load(n).doc);
        assertEquals(new GregorianCalendar(2024, 2, 5).getTime(), doc.de("DAT").getContent());
        assertEquals(5, ((DataField) doc.getData("CHG.DEL.DAY")).getInt(0));
        assertTrue(doc.getData("DEC.COD").isEnabled());
    }

    /**
     * A blank delay passes. 0 and 15 fall outside 1 to 14, and each gives its own message.
     */
    @Test
    void delayCheck_blankAllowedZeroAndFifteenRejected() throws Exception {
        Document doc = request("alice");
        type(doc.ds("NOW").ds("CMP").de("COD"), "D100");
        DataField day = doc.ds("CHG").ds("DEL").de("DAY");
        type(day, null);
        assertEquals(List.of(), check(doc));
        type(day, "0");
        assertEquals(List.of("CHG.DEL.DAY: Delay by number of days must be greater than zero \"0\" "), check(doc));
        type(day, "15");
        assertEquals(List.of("CHG.DEL.DAY: Delay by number of days must not exceed fourteen \"14\" days"), check(doc));
    }
}
