/*
 * Offers two steps for preparing an attached finder's search; execute calls neither and has an
 * empty body. checkDate fills an empty date field with the server date. It then makes that date
 * the first value of the DAT.BEG criterion with operation 1 and of the DAT.END criterion with
 * operation 3, and chains to DAT.END a copy with operation 7 as an OR alternative. checkTarf
 * leaves the COM_COD value untouched and only chains a copy of that criterion with operation 5 as
 * its OR alternative.
 */
package un.asyint.datasheet;

import so.kernel.core.DataField;
import so.kernel.core.FindItemStructure;
import so.kernel.core.FinderInfo;
import so.kernel.core.KernelEvent;
import so.kernel.core.RuleInterface;
import so.kernel.core.events.PrepareAttachedFinderEvent;

import un.asyint.datasheet.sharedUtils.ServerDate;

public class R_Init_Finder_Membership implements RuleInterface, C_Datasheet
{
	private DataField dateField;
	private DataField instanceId;

	public R_Init_Finder_Membership(DataField dateField)
	{
		this.dateField = dateField;
	}

	public R_Init_Finder_Membership(DataField dateField, DataField instanceId)
	{
		this.dateField = dateField;
		this.instanceId = instanceId;
	}

	public void execute(final KernelEvent kernelevent)
	{
	}

	public void checkDate(final KernelEvent kernelevent)
	{

		if (kernelevent instanceof PrepareAttachedFinderEvent)
		{
			final PrepareAttachedFinderEvent pafe = (PrepareAttachedFinderEvent) kernelevent;

			final FinderInfo fi = pafe.getFinderInfo();
			FinderInfo.SearchableInfo si = fi.getSearchFldInfo(FinderInfo.ds("DAT").de("BEG"));

			if (dateField.getContent() == null)
			{
				ServerDate s_date = new ServerDate();
				s_date.initServerDate(pafe.getSource(), pafe);
				dateField.tryToSetContent(s_date);
			}
			si.getFindItemStructure().setFirstValue(dateField.getContent());
			si.getFindItemStructure().setOperation(1);

			si = fi.getSearchFldInfo(FinderInfo.ds("DAT").de("END"));

			si.getFindItemStructure().setFirstValue(dateField.getContent());
			si.getFindItemStructure().setOperation(3);

			// The copy is taken after the END criterion is set, so it keeps the date as its first
			// value while its operation changes to 7.
			final FindItemStructure fis = new FindItemStructure(si.getFindItemStructure());

			fis.setOperation(7);

			si.getFindItemStructure().setOrStatement(fis);
		}
	}

	public void checkTarf(final KernelEvent kernelevent)
	{

		if (kernelevent instanceof PrepareAttachedFinderEvent)
		{
			final PrepareAttachedFinderEvent pafe = (PrepareAttachedFinderEvent) kernelevent;
			final FinderInfo fi = pafe.getFinderInfo();
			final FinderInfo.SearchableInfo si = fi.getSearchFldInfo(FinderInfo.de("COM_COD"));

			// The copy carries whatever value COM_COD already holds, since this method sets none.
			final FindItemStructure fis = new FindItemStructure(si.getFindItemStructure());
			fis.setOperation(5);
			si.getFindItemStructure().setOrStatement(fis);
		}
	}

}
