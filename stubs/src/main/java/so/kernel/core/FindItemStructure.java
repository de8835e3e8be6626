// Stand-in for the host kernel: the criterion of one finder search field.
package so.kernel.core;

public class FindItemStructure {

    public Object firstValue;
    public int operation;
    public FindItemStructure orStatement;
    public boolean hidden;

    public FindItemStructure() {
    }

    public FindItemStructure(FindItemStructure other) {
        firstValue = other.firstValue;
        operation = other.operation;
        orStatement = other.orStatement;
        hidden = other.hidden;
    }

    public void setFirstValue(Object value) {
        firstValue = value;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public void setOrStatement(FindItemStructure or) {
        orStatement = or;
    }

    public void setHidden(boolean b) {
        hidden = b;
    }

    @Override
    public String toString() {
        return "first value " + firstValue + ", operation " + operation + (hidden ? ", hidden" : "")
                + (orStatement == null ? "" : ", or (" + orStatement + ")");
    }
}
