// Stand-in for the host kernel: the same item manager under the name the module imports.
package un.kernel.core.rules;

import so.kernel.core.DataSet;

public class KR_NumberedSubDocumentManager extends so.kernel.core.rules.KR_NumberedSubDocumentManager {

    public KR_NumberedSubDocumentManager(DataSet list, int newEvent, int deleteEvent) {
        super(list, newEvent, deleteEvent);
    }
}
