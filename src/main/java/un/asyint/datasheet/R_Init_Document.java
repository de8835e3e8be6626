/*
 * Initializes a datasheet document when the rule runs. For a "New" operation it stores the server
 * date in DAT.BEG and WDE. For operations other than empty, "Design" and "Direct Delete" it copies
 * DAT.BEG into WDE. In every case it then disables the registration fields of the PRG and AUT
 * subsets.
 */
package un.asyint.datasheet;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import so.i18n.IntlObj;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

import un.asyint.datasheet.sharedUtils.ServerDate;

public class R_Init_Document extends Rule implements C_Datasheet
{

	public void apply(KernelEvent e)
	{
		D_Datasheet doc = ((D_Datasheet) e.getSource());

		// Formatting and then parsing through dd/MM/yyyy drops the time of day, so a value taken
		// at 14:30 comes back as midnight of the same day.
		DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");

		if (doc.getOperationClassName().equals("New"))
		{
			ServerDate s_date = new ServerDate();
			s_date.initServerDate(doc, e);

			try
			{
				doc.ds("DAT").de("BEG").tryToSetContent(formatter.parse(formatter.format(s_date)));
				doc.de("WDE").tryToSetContent(formatter.parse(formatter.format(s_date)));
				doc.de("WDE").changeOriginalContent();
			}
			catch (ParseException e1)
			{
				e1.printStackTrace();
			}
		}
		else if (!doc.getOperationClassName().equals("") && !doc.getOperationClassName().equals("Design") && !doc.getOperationClassName().equals("Direct Delete"))
		{
			// On a ParseException the trace is only printed, and WDE keeps whatever it held
			// before.
			try
			{
				doc.de("WDE").tryToSetContent(formatter.parse(formatter.format((Date) doc.ds("DAT").de("BEG").getContent())));
				doc.de("WDE").changeOriginalContent();
			}
			catch (ParseException e1)
			{
				e1.printStackTrace();
			}
		}

		// Disable the registration fields
		doc.ds("PRG").ds("REG").de("YER").setEnabled(false);
		doc.ds("PRG").ds("REG").de("NBR").setEnabled(false);
		doc.ds("AUT").ds("REG").de("YER").setEnabled(false);
		doc.ds("AUT").ds("REG").de("NBR").setEnabled(false);
		doc.ds("AUT").ds("REG").de("SER").setEnabled(false);
		doc.ds("AUT").ds("REG").de("INF").setEnabled(false);

	}

	/**
	 * Returns the IntlObj message for the given key within the un.asyint group.
	 */
	public static String lng(String property)
	{
		return IntlObj.createMessage("un.asyint", property);
	}

}
