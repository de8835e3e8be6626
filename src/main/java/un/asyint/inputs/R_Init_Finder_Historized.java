/*
 * A rule whose execute leaves the finder and the held field df untouched, both for a
 * PrepareAttachedFinderEvent and for any other event.
 */
package un.asyint.inputs;

import so.kernel.core.DataField;
import so.kernel.core.KernelEvent;
import so.kernel.core.RuleInterface;
import so.kernel.core.events.PrepareAttachedFinderEvent;

import un.asyint.datasheet.C_Datasheet;

public class R_Init_Finder_Historized implements RuleInterface, C_Datasheet{
    private DataField df;

    public R_Init_Finder_Historized(DataField df) {
        this.df = df;
    }

    public void execute(KernelEvent kernelevent) {
        if (kernelevent instanceof PrepareAttachedFinderEvent) {
        }
    }

}
