// Stand-in for the host kernel's server: it stores the documents the launcher saves and answers
// the module's middle events from the sent data, the stored documents and the reference tables.
package host;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import so.kernel.core.Data;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.Document;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.RefTable;
import so.kernel.core.TransactionEvent;
import so.util.calendar.DateValue;

public class Server {

    private static final Server instance = new Server();

    /** A stored document: its number, the document and its status. */
    public static class Entry {
        public final int number;
        public Document doc;
        public String status;

        Entry(int number, Document doc, String status) {
            this.number = number;
            this.doc = doc;
            this.status = status;
        }
    }

    public final List<Entry> stored = new ArrayList<>();

    public static Server get() {
        return instance;
    }

    /** Stores a copy of the document under its number (a new one the first time) and returns the number. */
    public int save(Document doc, String status) throws ReflectiveOperationException {
        Entry entry = doc.number > 0 ? stored.get(doc.number - 1) : null;
        if (entry == null) {
            entry = new Entry(stored.size() + 1, null, status);
            stored.add(entry);
            doc.number = entry.number;
            if (doc.de("INSTANCE_ID") != null) {
                doc.de("INSTANCE_ID").tryToSetContent(String.valueOf(entry.number));
            }
        }
        entry.doc = doc.copy();
        entry.status = status;
        return entry.number;
    }

    public Entry load(int number) {
        return stored.get(number - 1);
    }

    public TransactionEvent answer(Document doc, int id, DataSet data) {
        DataSet result = new DataSet("result");
        String name = doc.getName();
        if (id == 1039) {
            result.add("DAT").tryToSetContent(new DateValue(System.currentTimeMillis()));
        } else if (id == 1056 && "Product DataSheet".equals(name)) {
            result.add("ERR").tryToSetContent(overlaps(doc, data, "TAR.COD", "TAR.SPC", "PRG.CMP.COD") ? "1" : "0");
        } else if (id == 1056 && "Processing Program Inputs".equals(name)) {
            result.add("ERR").tryToSetContent(overlaps(doc, data, "AUT.PRG.COD") ? "1" : "0");
        } else if (id == 1058 && "Product DataSheet".equals(name)) {
            inputs(data, result);
        } else if (id == 2029 && "Change of Ownership".equals(name)) {
            List<String> owners = new ArrayList<>();
            RefTable table = RefTable.get("UN_DEC_CMP");
            for (String[] row : table.rows) {
                if (String.valueOf(table.value(row, "USR_COD")).equals(Document.getClientProperty("user"))) {
                    owners.add(table.value(row, "DEC_COD"));
                }
            }
            result.add("OWN_PROP").tryToSetContent(String.join(",", owners));
        } else {
            return new TransactionEvent(null, new IllegalArgumentException("No middle event " + id + " for " + name));
        }
        return new TransactionEvent(result, null);
    }

    private static String text(DataSet set, String path) {
        Data d = set.getData(path);
        return d == null ? "" : ((DataField) d).getString("").trim();
    }

    private static Date date(DataSet set, String path) {
        Object o = ((DataField) set.getData(path)).getContent();
        return o instanceof Date ? (Date) o : null;
    }

    /** Whether another stored document of the same name has the same key values and a validity that meets the sent one. */
    private boolean overlaps(Document doc, DataSet data, String... keys) {
        Date beg = date(data, "DAT.BEG");
        Date end = date(data, "DAT.END");
        for (Entry e : stored) {
            if (e.number == doc.number || !e.doc.getName().equals(doc.getName())) {
                continue;
            }
            boolean same = true;
            for (String key : keys) {
                same &= text(data, key).equals(text(e.doc, key));
            }
            Date otherBeg = date(e.doc, "DAT.BEG");
            Date otherEnd = date(e.doc, "DAT.END");
            if (same && (otherEnd == null || beg == null || !beg.after(otherEnd))
                    && (end == null || otherBeg == null || !otherBeg.after(end))) {
                return true;
            }
        }
        return false;
    }

    /** A program's inputs: ERR 1 when none is stored, else ERR 0 and INT, the item with the sent codes (or null). */
    private void inputs(DataSet data, DataSet result) {
        String program = text(data, "COD");
        boolean found = false;
        DataSet item = null;
        for (Entry e : stored) {
            if (!"Processing Program Inputs".equals(e.doc.getName()) || !program.equals(text(e.doc, "AUT.PRG.COD"))) {
                continue;
            }
            found = true;
            KNumberedSubDataSet list = (KNumberedSubDataSet) e.doc.ds("INT");
            for (int i = 1; i <= list.countDocuments() && item == null; i++) {
                if (text(list.getDocument(i), "TAR.COD").equals(text(data, "TAR.COD"))
                        && text(list.getDocument(i), "TAR.SPC").equals(text(data, "TAR.SPC"))) {
                    item = list.getDocument(i);
                }
            }
        }
        result.add("ERR").tryToSetContent(found ? "0" : "1");
        if (found) {
            result.add("INT").tryToSetContent(item);
        }
    }
}
