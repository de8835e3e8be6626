/*
 * When INI is verified, copies its content into CUR in the same parent data set.
 */
package un.asyint.datasheet.serial;

import so.kernel.core.DataField;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

public class R_SetBase extends Rule implements C_Serial {

	public void apply(KernelEvent e) {
		DataField ini = e.getDataField();
		ini.getParent().de(CUR).tryToSetContent(ini.getContent());
				
		
	}
}
