// Stand-in for the host kernel: hands the row chosen in an attached finder to its rules.
package so.kernel.core.events;

import so.kernel.core.Data;
import so.kernel.core.DataSet;
import so.kernel.core.Document;
import so.kernel.core.KernelEvent;

public class AttachedFinderImportEvent extends KernelEvent {

    private final DataSet result;

    public AttachedFinderImportEvent(Document source, Data field, DataSet result) {
        super(0, source, field);
        this.result = result;
    }

    public DataSet getResutlDoc() {
        return result;
    }
}
