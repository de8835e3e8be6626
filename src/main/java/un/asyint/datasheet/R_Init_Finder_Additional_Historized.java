/*
 * Prepares the commodity-code criterion of an attached finder before its search runs. execute
 * calls only checkTarf. When the code field holds at least 11 characters, checkTarf makes that
 * content the first value of the COM_COD criterion with operation 3 and hides the criterion. A
 * shorter or missing code only prints a message to standard error. In every case a copy of the
 * COM_COD criterion with operation 5 is chained to it as an OR alternative. checkDate is a
 * separate step that sets the DAT.BEG and DAT.END criteria from the date field.
 */
package un.asyint.datasheet;

import so.kernel.core.DataField;
import so.kernel.core.FindItemStructure;
import so.kernel.core.FinderInfo;
import so.kernel.core.KernelEvent;
import so.kernel.core.RuleInterface;
import so.kernel.core.events.PrepareAttachedFinderEvent;

import un.asyint.datasheet.sharedUtils.ServerDate;

public class R_Init_Finder_Additional_Historized implements RuleInterface, C_Datasheet
{
	private DataField dateField;
	private DataField codeField;

	/**
	 * This constructor leaves codeField null, so checkTarf treats the code as missing.
	 */
	public R_Init_Finder_Additional_Historized(DataField dateField)
	{
		this.dateField = dateField;
	}

	public R_Init_Finder_Additional_Historized(DataField dateField, DataField codeField)
	{
		this.dateField = dateField;
		this.codeField = codeField;
	}

	public void execute(final KernelEvent kernelevent)
	{
		checkTarf(kernelevent);
	}

	public void checkDate(final KernelEvent kernelevent)
	{

		if (kernelevent instanceof PrepareAttachedFinderEvent)
		{
			final PrepareAttachedFinderEvent pafe = (PrepareAttachedFinderEvent) kernelevent;

			final FinderInfo fi = pafe.getFinderInfo();
			FinderInfo.SearchableInfo si = fi.getSearchFldInfo(FinderInfo.ds("DAT").de("BEG"));

			// An empty date field is first filled with the server date, so both date criteria
			// below receive a value.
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

			// The copy is taken after the END criterion is set, so it keeps the date while its
			// operation becomes 7.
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
			FinderInfo.SearchableInfo si = fi.getSearchFldInfo(FinderInfo.de("COM_COD"));
			String hs_cod = codeField == null ? null : codeField.getContentString();

			if (hs_cod == null)
			{
				System.err.println("you must enter the commidity code line 1F ");
			}
			else if (hs_cod != null && hs_cod.length() < 11)
			{
				System.err.println("you must enter the commidity code line 2 ");
			}

			else
			{
				si.getFindItemStructure().setFirstValue(codeField.getContent());
				si.getFindItemStructure().setOperation(3);
				fi.getSearchFldInfo(FinderInfo.de("COM_COD")).getFindItemStructure().setHidden(true);
			}

			// This runs in all three branches, so the OR alternative is added even when no code
			// was applied.
			final FindItemStructure fis = new FindItemStructure(si.getFindItemStructure());

			fis.setOperation(5);

			si.getFindItemStructure().setOrStatement(fis);
		}
	}

}
