// Stand-in for the host kernel: a set of named children, in the order they were added.
package so.kernel.core;

import java.util.ArrayList;
import java.util.List;

public class DataSet extends Data {

    protected final List<Data> children = new ArrayList<>();

    public DataSet() {
        super("");
    }

    public DataSet(String name) {
        super(name);
    }

    /** The set that seg, add, tmp and the item lists build in: the set itself. */
    protected DataSet body() {
        return this;
    }

    protected Data child(String name) {
        for (Data d : children) {
            if (d.name.equals(name)) {
                return d;
            }
        }
        return null;
    }

    protected <T extends Data> T attach(T data) {
        data.parent = this;
        children.add(data);
        if (!enabled) {
            data.setEnabled(false);
        }
        return data;
    }

    public DataSet seg(String name) {
        Data d = body().child(name);
        return d != null ? (DataSet) d : body().attach(new DataSet(name));
    }

    public DataField add(String name) {
        Data d = body().child(name);
        return d != null ? (DataField) d : body().attach(new DataField(name));
    }

    public DataField tmp(String name) {
        return add(name);
    }

    public void addData(DataSet set) {
        body().attach(set);
    }

    public KNumberedSubDataSet numberedItm(String name, KNumberedSubDocument template) {
        return body().attach(new KNumberedSubDataSet(name, template));
    }

    public SubDataSet itm(String name, KSubDocument template) {
        return body().attach(new SubDataSet(name, template));
    }

    public DataSet ds(String name) {
        Data d = child(name);
        return d instanceof DataSet ? (DataSet) d : null;
    }

    public DataField de(String name) {
        Data d = child(name);
        return d instanceof DataField ? (DataField) d : null;
    }

    /** Resolves a dotted path below this set, or null. */
    public Data getData(String path) {
        Data d = this;
        for (String part : path.split("\\.")) {
            if (!(d instanceof DataSet)) {
                return null;
            }
            DataSet set = (DataSet) d;
            d = set.ds(part) != null ? set.ds(part) : set.de(part);
        }
        return d;
    }

    public DataSet getDataSet(String name) {
        return ds(name);
    }

    public int sizePos() {
        return children.size();
    }

    public Data getDataPos(int i) {
        return children.get(i);
    }

    /** Copies values into same-named children, recursively. */
    public void copyFrom(DataSet other) {
        if (other == null) {
            return;
        }
        for (Data d : children) {
            Data o = other.child(d.name);
            if (d instanceof DataSet && o instanceof DataSet) {
                ((DataSet) d).copyFrom((DataSet) o);
            } else if (d instanceof DataField && o instanceof DataField) {
                ((DataField) d).copyFrom((DataField) o);
            }
        }
    }

    @Override
    public void setEnabled(boolean b) {
        super.setEnabled(b);
        children.forEach(d -> d.setEnabled(b));
    }

    @Override
    public void changeOriginalContent() {
        children.forEach(Data::changeOriginalContent);
    }

    /** Every field below this set, items included, in order; empty items skipped when asked. */
    public List<DataField> fields(boolean skipEmpty) {
        List<DataField> list = new ArrayList<>();
        for (Data d : children) {
            if (d instanceof DataField) {
                list.add((DataField) d);
            } else {
                list.addAll(((DataSet) d).fields(skipEmpty));
            }
        }
        return list;
    }
}
