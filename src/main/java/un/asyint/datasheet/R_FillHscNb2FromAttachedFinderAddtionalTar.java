/*
 * When an attached finder imports a record, copies the ADD_COD value of the record's "normal"
 * subset into the field given at construction. Events of any other type leave the field unchanged.
 */
package un.asyint.datasheet;

import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.kernel.core.events.AttachedFinderImportEvent;

public class R_FillHscNb2FromAttachedFinderAddtionalTar extends Rule implements C_Datasheet
{

	private DataField field;

	public R_FillHscNb2FromAttachedFinderAddtionalTar(DataField df)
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
			// ADD_COD is taken whole, with no other parts joined to it.
			String comm_code = resultDoc_normal.de("ADD_COD").getContentString();

			field.tryToSetContent((comm_code));
		}
	}
}
