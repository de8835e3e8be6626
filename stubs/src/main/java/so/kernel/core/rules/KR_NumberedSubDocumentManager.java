// Stand-in for the host kernel: adds an item to a numbered list on its new event, and deletes the
// item the event points at (else the last one) on its delete event.
package so.kernel.core.rules;

import so.kernel.core.DataSet;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KNumberedSubDocument;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

public class KR_NumberedSubDocumentManager extends Rule {

    private final KNumberedSubDataSet list;
    private final int newEvent;
    private final int deleteEvent;

    public KR_NumberedSubDocumentManager(DataSet list, int newEvent, int deleteEvent) {
        this.list = (KNumberedSubDataSet) list;
        this.newEvent = newEvent;
        this.deleteEvent = deleteEvent;
    }

    @Override
    protected void apply(KernelEvent e) {
        if (e.getId() == newEvent) {
            list.addDocument();
        } else if (e.getId() == deleteEvent && list.countDocuments() > 0) {
            boolean own = e.getData() instanceof KNumberedSubDocument && e.getData().getParent() == list;
            list.deleteDocument(own ? ((KNumberedSubDocument) e.getData()).getRankOfDocument() : list.countDocuments());
        }
    }
}
