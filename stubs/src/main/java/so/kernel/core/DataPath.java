// Stand-in for the host kernel: a dotted path built with ds(..) and de(..), as finders and XML
// specs name the fields they use.
package so.kernel.core;

public class DataPath {

    public final String path;
    /** True when the path ends on a field (de), false when it ends on a set (ds). */
    public final boolean field;

    public DataPath(String path, boolean field) {
        this.path = path;
        this.field = field;
    }

    public DataPath ds(String name) {
        return new DataPath(path + "." + name, false);
    }

    public DataPath de(String name) {
        return new DataPath(path + "." + name, true);
    }

    @Override
    public String toString() {
        return path;
    }
}
