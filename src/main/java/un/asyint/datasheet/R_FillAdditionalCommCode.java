/*
 * Moves the text of the TMP field into SPC when the rule fires, then empties TMP. If TMP reads as
 * empty, SPC keeps its current content.
 */
package un.asyint.datasheet;

import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

public class R_FillAdditionalCommCode extends Rule implements C_Datasheet
{

	private DataSet dataSet;

	public R_FillAdditionalCommCode(DataSet ds)
	{
		dataSet = ds;
	}

	@Override
	protected void apply(KernelEvent kernelevent)
	{

		System.out.println("apply event R_FillCommCode");

		if (dataSet.de("TMP").getString("").equals(""))
		{

			System.out.println("return null");
			return;
		}

		dataSet.de("SPC").tryToSetContent(dataSet.de("TMP").getContentString());

		// Clearing TMP after the copy means a later firing finds it empty and leaves SPC alone.
		dataSet.de("TMP").tryToSetContent(null);

		System.out.println(" Call Rule R_FillCommCode df1.de(TMP).getContentString()" + dataSet.de("TMP").getContentString());

	}
}
