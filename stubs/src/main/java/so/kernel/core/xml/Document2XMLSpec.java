// Stand-in for the host kernel: an XML export spec, and the host's writer that walks a document
// through it.
package so.kernel.core.xml;

import java.util.ArrayList;
import java.util.List;

import so.kernel.core.Data;
import so.kernel.core.DataField;
import so.kernel.core.DataPath;
import so.kernel.core.DataSet;
import so.kernel.core.SubDataSet;

public class Document2XMLSpec {

    public static class Element {
        final String name;
        final DataPath path;
        boolean number;
        final List<Element> children = new ArrayList<>();

        Element(String name, DataPath path) {
            this.name = name;
            this.path = path;
        }
    }

    private Element root;

    public static DataPath ds(String name) {
        return new DataPath(name, false);
    }

    public static DataPath de(String name) {
        return new DataPath(name, true);
    }

    public Element createRoot(String name) {
        root = new Element(name, null);
        return root;
    }

    public Element createElement(Element parent, String name, DataPath path) {
        Element e = new Element(name, path);
        parent.children.add(e);
        return e;
    }

    public void setString(Element e) {
        e.number = false;
    }

    public void setDouble(Element e) {
        e.number = true;
    }

    /** The document written as XML through this spec. */
    public String write(DataSet doc) {
        StringBuilder out = new StringBuilder();
        write(root, doc, out, "");
        return out.toString();
    }

    private void write(Element e, DataSet set, StringBuilder out, String indent) {
        Data d = e.path == null ? set : set.getData(e.path.path);
        if (d instanceof DataField) {
            DataField f = (DataField) d;
            String text = e.number ? (f.getBigDecimal() == null ? "" : f.getBigDecimal().toPlainString()) : f.getString("");
            out.append(indent).append('<').append(e.name).append('>').append(escape(text))
                    .append("</").append(e.name).append(">\n");
        } else if (d instanceof SubDataSet) {
            SubDataSet items = (SubDataSet) d;
            for (int i = 0; i < items.sizePos(); i++) {
                writeSet(e, (DataSet) items.getDataPos(i), out, indent);
            }
        } else if (d instanceof DataSet) {
            writeSet(e, (DataSet) d, out, indent);
        }
    }

    private void writeSet(Element e, DataSet set, StringBuilder out, String indent) {
        out.append(indent).append('<').append(e.name).append(">\n");
        for (Element c : e.children) {
            write(c, set, out, indent + "  ");
        }
        out.append(indent).append("</").append(e.name).append(">\n");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
