// Stand-in for the host kernel's front end: reads commands (from a file or standard input, one a
// line, '#' for comments), opens the module's documents as the host does and prints what each
// command does.
package host;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import so.kernel.core.AttachedFinder;
import so.kernel.core.Data;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.Document;
import so.kernel.core.FinderInfo;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.RefTable;
import so.kernel.core.RuleInterface;
import so.kernel.core.SharedDataVerifier;
import so.kernel.core.SubDataSet;
import so.kernel.core.events.AttachedFinderImportEvent;
import so.kernel.core.events.PrepareAttachedFinderEvent;
import so.kernel.core.xml.Document2XMLSpec;

public class Launcher {

    private final PrintStream out;
    private Document doc;

    public Launcher(PrintStream out) {
        this.out = out;
    }

    public static void main(String[] args) throws Exception {
        Reader in = args.length > 0 ? new FileReader(args[0]) : new InputStreamReader(System.in);
        new Launcher(System.out).run(new BufferedReader(in));
    }

    public void run(BufferedReader in) throws Exception {
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            out.println("> " + line);
            try {
                command(words(line));
            } catch (Exception e) {
                Throwable t = e.getCause() != null ? e.getCause() : e;
                out.println("error: " + t);
            }
        }
    }

    /** The words of a line; double quotes keep spaces in a word. */
    static List<String> words(String line) {
        List<String> words = new ArrayList<>();
        Matcher m = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(line);
        while (m.find()) {
            words.add(m.group(1) != null ? m.group(1) : m.group(2));
        }
        return words;
    }

    private void command(List<String> w) throws Exception {
        String rest = String.join(" ", w.subList(Math.min(2, w.size()), w.size()));
        if (doc == null && !Arrays.asList("property", "open", "find").contains(w.get(0))) {
            throw new IllegalStateException("no document is open");
        }
        switch (w.get(0)) {
            case "property":
                Document.setClientProperty(w.get(1), rest);
                break;
            case "open":
                open(w);
                break;
            case "set":
                set(field(w.get(1)), rest);
                break;
            case "action":
                doc.fire(Integer.parseInt(w.get(1)), w.size() > 2 ? resolve(w.get(2)) : doc);
                out.println("done");
                break;
            case "lookup":
                lookup(field(w.get(1)), w.get(2), w.get(3));
                break;
            case "verify":
                doc.verify();
                messages();
                break;
            case "check":
                SharedDataVerifier verifier = (SharedDataVerifier) Class.forName(w.get(1)).getDeclaredConstructor().newInstance();
                verifier.verifyDOM(doc);
                verifier.messages.forEach(out::println);
                out.println(verifier.messages.size() + " message(s)");
                break;
            case "save":
                out.println("saved as number " + Server.get().save(doc, rest.isEmpty() ? w.get(1) : w.get(1) + " " + rest));
                break;
            case "find":
                find(w);
                break;
            case "print":
                print();
                break;
            case "finder":
                finder(doc.getFinderInfo());
                break;
            case "xml":
                Object spec = Class.forName(w.get(1)).getMethod("getDocumentToXMLSpec").invoke(null);
                out.print(((Document2XMLSpec) spec).write(doc));
                break;
            default:
                out.println("error: unknown command " + w.get(0));
        }
    }

    private void open(List<String> w) throws Exception {
        doc = null;
        int from = w.indexOf("from");
        Document stored = from > 0 ? Server.get().load(Integer.parseInt(w.get(from + 1))).doc : null;
        List<String> names = from > 0 ? w.subList(0, from) : w;
        String operation = names.get(2);
        String operationClass = names.size() > 3 ? names.get(3) : operation;
        doc = Document.open(Class.forName(names.get(1)), operation, operationClass, stored);
        out.println("opened " + doc.getName() + " for " + operation + " (" + operationClass + ")");
    }

    /** The node at a dotted path below the document; item numbers are 1-based, one past the last creates it. */
    private Data resolve(String path) {
        Data d = doc;
        for (String part : path.split("\\.")) {
            if (d instanceof SubDataSet && part.matches("\\d+")) {
                d = ((SubDataSet) d).item(Integer.parseInt(part));
            } else {
                DataSet set = (DataSet) d;
                d = set.ds(part) != null ? set.ds(part) : set.de(part);
            }
            if (d == null) {
                throw new IllegalArgumentException("no " + part + " in " + path);
            }
        }
        return d;
    }

    private DataField field(String path) {
        return (DataField) resolve(path);
    }

    private void set(DataField f, String value) throws Exception {
        if (!f.isEnabled()) {
            out.println("refused: " + f.getHumanName() + " is disabled");
            return;
        }
        Object content = value.isEmpty() ? null : f.isDateType() ? new SimpleDateFormat("dd/MM/yyyy").parse(value) : value;
        f.tryToSetContent(content);
        f.clearMessages(KernelEventConstants.DATA_VERIFY);
        f.fire(KernelEventConstants.DATA_VERIFY);
        out.println(f.getHumanName() + " = " + f.getString("") + " " + f.getMessages());
    }

    private void lookup(DataField f, String table, String key) {
        AttachedFinder finder = f.getAttachedFinder();
        if (finder == null) {
            throw new IllegalArgumentException(f.getHumanName() + " has no attached finder");
        }
        RefTable ref = doc.ref(table);
        FinderInfo info = new FinderInfo();
        ref.columns.forEach(c -> info.addFinder_SearchFld(FinderInfo.de(c), c, "so.kernel.core.types.String"));
        for (RuleInterface rule : finder.rules) {
            rule.execute(new PrepareAttachedFinderEvent(doc, f, info));
        }
        String[] row = ref.find(ref.columns.get(0), key);
        if (row == null) {
            throw new IllegalArgumentException("no row " + key + " in " + table);
        }
        DataSet result = new DataSet("row");
        DataSet normal = result.seg("normal");
        ref.columns.forEach(c -> normal.add(c).tryToSetContent(ref.value(row, c)));
        for (RuleInterface rule : finder.rules) {
            rule.execute(new AttachedFinderImportEvent(doc, f, result));
        }
        f.tryToSetContent(row[0].trim());
        out.println(f.getHumanName() + " = " + f.getString(""));
    }

    private void messages() {
        int n = 0;
        for (DataField f : doc.fields(false)) {
            for (String m : f.getMessages()) {
                out.println(f.getHumanName() + ": " + m);
                n++;
            }
        }
        out.println(n + " message(s)");
    }

    private void print() {
        for (DataField f : doc.fields(false)) {
            String value = f.getContent() instanceof Object[] ? Arrays.toString((Object[]) f.getContent()) : f.getString("");
            out.println(f.getHumanName() + " = " + value + (f.isEnabled() ? "" : " (disabled)")
                    + (f.getMessages().isEmpty() ? "" : " " + f.getMessages()));
        }
        out.println("operation: " + doc.getStartedOperation().getName() + " (" + doc.getOperationClassName() + ")"
                 + ", donotAskUser: " + doc.isDonotAskUser() + ", locale: " + doc.getLocale() + ", number: " + doc.number + ", table dates: " + dates(doc.getTableDates()));
    }

    private static String dates(Map<String, Date> dates) {
        StringBuilder s = new StringBuilder();
        dates.forEach((t, d) -> s.append(t).append('=').append(d == null ? "" : new SimpleDateFormat("dd/MM/yyyy").format(d)).append(' '));
        return s.toString().trim();
    }

    private void finder(FinderInfo f) {
        f.searchFields.forEach((path, s) -> out.println("search " + path + " \"" + s.label + "\" " + s.type
                + (s.format == null ? "" : " " + s.format) + ": " + s.getFindItemStructure()));
        f.viewFields.forEach(v -> out.println("view " + v[0] + " \"" + v[1] + "\"" + (v[2] == null ? "" : " " + v[2])));
        f.colors.forEach((status, c) -> out.println("colour " + status + ": " + rgb(c) + ", selected " + rgb(f.selectedColors.get(status))));
        f.options.forEach((k, v) -> out.println(k + ": " + (v instanceof Color ? rgb(new Color[] {(Color) v}) : v)));
    }

    private static String rgb(Color[] colors) {
        if (colors == null) {
            return "none";
        }
        List<String> list = new ArrayList<>();
        for (Color c : colors) {
            list.add(c.getRed() + "," + c.getGreen() + "," + c.getBlue());
        }
        return String.join(" on ", list.size() == 2 ? Arrays.asList(list.get(1), list.get(0)) : list);
    }

    private void find(List<String> w) {
        int rows = 0;
        for (Server.Entry e : Server.get().stored) {
            if (!e.doc.getClass().getName().equals(w.get(1)) && !e.doc.getClass().getSimpleName().equals(w.get(1))) {
                continue;
            }
            boolean match = true;
            for (String criterion : w.subList(2, w.size())) {
                String[] pv = criterion.split("=", 2);
                DataField d = stored(e.doc, pv[0]);
                match &= d != null && d.getString("").equals(pv[1]);
            }
            if (!match) {
                continue;
            }
            List<String> cells = new ArrayList<>();
            cells.add(String.valueOf(e.number));
            FinderInfo f = e.doc.getFinderInfo();
            for (Object[] v : f.viewFields) {
                DataField d = stored(e.doc, (String) v[0]);
                cells.add(d != null ? d.getString("") : "");
            }
            cells.add(e.status);
            cells.add("colour " + rgb(f.colors.get(e.status)));
            out.println(String.join(" | ", cells));
            rows++;
        }
        out.println(rows + " row(s)");
    }

    /** A field of a stored document; a path it lacks at its root is read in the first item of its item lists. */
    private static DataField stored(Document doc, String path) {
        Data d = doc.getData(path);
        DataSet normal = doc.ds("normal");
        for (int i = 0; d == null && i < normal.sizePos(); i++) {
            Data list = normal.getDataPos(i);
            if (list instanceof SubDataSet && ((SubDataSet) list).sizePos() > 0) {
                d = ((DataSet) ((SubDataSet) list).getDataPos(0)).getData(path);
            }
        }
        return d instanceof DataField ? (DataField) d : null;
    }
}
