// Stand-in for the host kernel: the operation a document was opened for.
package so.kernel.core;

public class AbstractOperation {

    private final String name;
    private final String className;

    public AbstractOperation(String name, String className) {
        this.name = name;
        this.className = className;
    }

    public String getName() {
        return name;
    }

    public String getClassName() {
        return className;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof String ? o.equals(name) || o.equals(className) : this == o;
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
