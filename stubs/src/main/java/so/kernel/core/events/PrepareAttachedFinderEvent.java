// Stand-in for the host kernel: sent to an attached finder's rules before it searches.
package so.kernel.core.events;

import so.kernel.core.Data;
import so.kernel.core.Document;
import so.kernel.core.FinderInfo;
import so.kernel.core.KernelEvent;

public class PrepareAttachedFinderEvent extends KernelEvent {

    private final FinderInfo finderInfo;

    public PrepareAttachedFinderEvent(Document source, Data field, FinderInfo finderInfo) {
        super(0, source, field);
        this.finderInfo = finderInfo;
    }

    public FinderInfo getFinderInfo() {
        return finderInfo;
    }
}
