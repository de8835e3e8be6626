/*
 * On GUI init, stamps WDE with the server date, ignoring any failure, and calls
 * changeOriginalContent on it. A Create operation then sets SER/INI to "0", while Open disables
 * the document except for SER/INI.
 */
package un.asyint.datasheet.serial;

import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

import un.asyint.datasheet.sharedUtils.ServerDate;

public class R_Init_Document extends Rule implements C_Serial {
	
	public void apply(KernelEvent e) {
		
		D_Serial doc = (D_Serial)e.getSource();
		try {
			ServerDate s_date =  new ServerDate();
			s_date.initServerDate(doc, e);
			doc.de(WDE).tryToSetContent(s_date);
			doc.de(WDE).changeOriginalContent();
		} catch (Exception e2) {
		}
		
		if(doc.getOperationClassName().equals(C_Serial.OP_CREATE)){
			doc.ds(SER).de(INI).setString("0");	
		} else if(doc.getOperationClassName().equals(C_Serial.OP_UPDATE)) {
			doc.setEnabled(false);
			doc.ds(SER).de(INI).setEnabled(true);
		}
		
	}
		
}
