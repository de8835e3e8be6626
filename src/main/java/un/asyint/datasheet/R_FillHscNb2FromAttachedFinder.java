/*
 * When an attached finder imports a record, builds a commodity code from the record's "normal"
 * subset (HS6_COD followed by TAR_PR1 and TAR_PR2) and writes it into the field given at
 * construction. Events of any other type leave the field unchanged.
 */
package un.asyint.datasheet;

import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.kernel.core.events.AttachedFinderImportEvent;

public class R_FillHscNb2FromAttachedFinder extends Rule implements C_Datasheet
{

	private DataField field;

	public R_FillHscNb2FromAttachedFinder(DataField df)
	{
		field = df;
	}

	@Override
	protected void apply(KernelEvent ke)
	{
		if (ke instanceof AttachedFinderImportEvent)
		{
			final DataSet resultDoc = ((AttachedFinderImportEvent) ke).getResutlDoc();
			final DataSet resultDoc_normal = resultDoc.ds("normal");
			// The parts are joined with no separator: "123456", "78" and "90" give "1234567890". An
			// empty part adds nothing.
			String comm_code = resultDoc_normal.de("HS6_COD").getContentString() + resultDoc_normal.de("TAR_PR1").getString("") + resultDoc_normal.de("TAR_PR2").getString("");

			// The joined code replaces the field's content; there is no check on its length.
			field.tryToSetContent((comm_code));
		}
	}
}
