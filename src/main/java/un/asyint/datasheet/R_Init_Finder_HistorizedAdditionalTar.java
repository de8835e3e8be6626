/*
 * Holds a data field given at construction. execute tests whether the event is a
 * PrepareAttachedFinderEvent and takes no action in either case, so the field is never read.
 */
package un.asyint.datasheet;

import so.kernel.core.DataField;
import so.kernel.core.KernelEvent;
import so.kernel.core.RuleInterface;
import so.kernel.core.events.PrepareAttachedFinderEvent;

public class R_Init_Finder_HistorizedAdditionalTar implements RuleInterface, C_Datasheet
{
	private DataField dataField;

	public R_Init_Finder_HistorizedAdditionalTar(DataField dataField)
	{
		this.dataField = dataField;
	}

	public void execute(final KernelEvent kernelevent)
	{
		if (kernelevent instanceof PrepareAttachedFinderEvent)
		{
		}
	}
}
