/*
 * Tests D_Serial: the initial counter defaults on creation, verification copies the initial value
 * into the current one, a reopened stored document keeps only the initial field editable, and the
 * year is validated.
 */
package un.asyint.datasheet.serial;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import host.Server;
import so.kernel.core.DataField;
import so.kernel.core.Document;
import so.kernel.core.KernelEventConstants;

class SerialTest {

    /**
     * Empties the in-memory store so documents saved by one test are not seen by another.
     */
    @BeforeEach
    void clearStore() {
        Server.get().stored.clear();
    }

    /**
     * Sets a value, drops earlier verify messages and verifies again, so the field's messages
     * reflect only this value.
     */
    private static void type(DataField f, Object value) {
        f.tryToSetContent(value);
        f.clearMessages(KernelEventConstants.DATA_VERIFY);
        f.fire(KernelEventConstants.DATA_VERIFY);
    }

    @Test
    void d8_createStartsAtZeroAndVerifiedInitialCopiesToCurrent() throws Exception {
        Document doc = Document.open(D_Serial.class, "Create", "Create", null);
        DataField ini = doc.ds("SER").de("INI");
        assertEquals("0", ini.getString(""));
        type(doc.de("YEA"), "2024");
        type(ini, "5");
        doc.verify();
        // After verification the current value equals the typed initial value "5".
        assertEquals("5", doc.ds("SER").de("CUR").getString(""));
        assertEquals(List.of(), doc.de("YEA").getMessages());
        assertEquals(List.of(), ini.getMessages());
    }

    @Test
    void openFromStoredLeavesOnlyInitialEditable() throws Exception {
        Document first = Document.open(D_Serial.class, "Create", "Create", null);
        type(first.de("YEA"), "2024");
        type(first.ds("SER").de("INI"), "7");
        int n = Server.get().save(first, "Registered");
        // Reopens the saved copy through the Open operation, loaded by the number save returned.
        Document doc = Document.open(D_Serial.class, "Open", "Open", Server.get().load(n).doc);
        assertEquals("7", doc.ds("SER").de("INI").getString(""));
        assertTrue(doc.ds("SER").de("INI").isEnabled());
        assertFalse(doc.de("YEA").isEnabled());
        assertFalse(doc.de("WDE").isEnabled());
        assertFalse(doc.ds("SER").de("CUR").isEnabled());
    }

    @Test
    void year_blankIsMandatoryAndTwoDigitsIsNotAYear() throws Exception {
        Document doc = Document.open(D_Serial.class, "Create", "Create", null);
        DataField yea = doc.de("YEA");
        type(yea, null);
        assertEquals(List.of("YEA is mandatory"), yea.getMessages());
        // A two-digit year such as "24" is rejected even though it is numeric.
        type(yea, "24");
        assertEquals(List.of("YEA is not a valid year"), yea.getMessages());
    }
}
