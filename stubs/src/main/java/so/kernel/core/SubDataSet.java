// Stand-in for the host kernel: a list of item documents, each a fresh instance of the
// template's class; it may also hold named children of its own.
package so.kernel.core;

import java.util.ArrayList;
import java.util.List;

import so.kernel.core.interfaces.DocumentInterface;

public class SubDataSet extends DataSet {

    protected final Class<? extends KSubDocument> itemClass;
    protected final List<KSubDocument> items = new ArrayList<>();

    public SubDataSet(String name, KSubDocument template) {
        super(name);
        itemClass = template.getClass();
    }

    /** A new item, built and given its rules, not yet in the list. */
    public KSubDocument createDocument() {
        KSubDocument item;
        try {
            item = itemClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        item.parent = this;
        prepare(item);
        item.define_DataModel();
        item.define_ClientBusinessRule();
        Document doc = getDocument();
        if (doc != null) {
            item.define_DocumentRules(doc);
        }
        return item;
    }

    protected void prepare(KSubDocument item) {
    }

    public void addDocument(DocumentInterface item) {
        KSubDocument d = (KSubDocument) item;
        d.parent = this;
        items.add(d);
        if (!enabled) {
            d.setEnabled(false);
        }
    }

    public int countAll() {
        return items.size();
    }

    public Object getAllAt(int i) {
        return items.get(i);
    }

    int indexOf(KSubDocument item) {
        return items.indexOf(item);
    }

    /** Item n (1-based) of a launcher path; one past the last creates it, a number further on is an error. */
    public KSubDocument item(int n) {
        if (n == items.size() + 1) {
            addDocument(createDocument());
        }
        if (n < 1 || n > items.size()) {
            throw new IllegalArgumentException(getHumanName() + " has no item " + n + " (" + items.size() + " items)");
        }
        return items.get(n - 1);
    }

    @Override
    public DataSet getDataSet(String name) {
        return "all".equals(name) ? this : super.getDataSet(name);
    }

    @Override
    public int sizePos() {
        return items.size();
    }

    @Override
    public Data getDataPos(int i) {
        return items.get(i);
    }

    @Override
    public void copyFrom(DataSet other) {
        super.copyFrom(other);
        if (!(other instanceof SubDataSet)) {
            return;
        }
        List<KSubDocument> source = ((SubDataSet) other).items;
        while (items.size() > source.size()) {
            items.remove(items.size() - 1);
        }
        while (items.size() < source.size()) {
            addDocument(createDocument());
        }
        for (int i = 0; i < source.size(); i++) {
            items.get(i).copyFrom(source.get(i));
        }
    }

    @Override
    public void setEnabled(boolean b) {
        super.setEnabled(b);
        items.forEach(d -> d.setEnabled(b));
    }

    @Override
    public void changeOriginalContent() {
        super.changeOriginalContent();
        items.forEach(Data::changeOriginalContent);
    }

    @Override
    public List<DataField> fields(boolean skipEmpty) {
        List<DataField> list = super.fields(skipEmpty);
        for (KSubDocument item : items) {
            if (!skipEmpty || !item.isEmpty()) {
                list.addAll(item.fields(skipEmpty));
            }
        }
        return list;
    }
}
