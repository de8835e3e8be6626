/*
 * Checks, when a field event fires, that the datasheet's TAR.COD field is filled. apply ignores
 * events from disabled fields and treats the field's document as a D_Datasheet. If TAR.COD is
 * blank and enabled, the error "<human name> is mandatory" is attached to it under DATA_VERIFY.
 * Otherwise its DATA_VERIFY messages are cleared.
 */
package un.asyint.datasheet;

import so.i18n.IntlObj;
import so.kernel.core.DataField;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.MessageDestination;
import so.kernel.core.Rule;

public class R_MandatoryData extends Rule implements C_Datasheet
{

	public R_MandatoryData()
	{
		System.out.println("Start R_MandatoryData");
	}

	public void apply(KernelEvent e)
	{
		DataField d = e.getDataField();
		System.out.println(" Rule For Check Mandatory Program ");

		if (!d.isEnabled()) return;

		D_Datasheet program = (D_Datasheet) d.getDocument();
		checkInformation(program);

	}

	private void checkInformation(D_Datasheet prog)
	{

		DataField dataDec = prog.ds("TAR").de("COD");
		System.out.println("Tar Cod" + dataDec.getContentString());

		System.out.println("test checkInformation" + dataDec.getString(""));

		// A value of only spaces counts as blank: "   " trims to "" and raises the error. A
		// disabled TAR.COD is never flagged.
		if (dataDec.getString("").trim().equals("") && dataDec.isEnabled())
		{
			String human = dataDec.getHumanName();
			System.out.println("ifD_Program checkInformation" + human);
			errorControler(dataDec, human);
		}
		else
		{
			System.out.println("elseD_Program checkInformation");
			dataDec.clearMessages(KernelEventConstants.DATA_VERIFY);
			clearData(dataDec);
		}

	}

	private void errorControler(DataField data, String human)
	{
		System.out.println("errorControler");
		// The message text is the field's human name, a space, then the localized "is mandatory".
		setError(data, human + " " + lng("is mandatory"), getList(new MessageDestination[]
		{ data, data, }), KernelEventConstants.DATA_VERIFY);
	}

	private void clearData(DataField data)
	{
	}

	private static String lng(String property)
	{
		return IntlObj.createMessage("un.asyint", property);
	}

}
