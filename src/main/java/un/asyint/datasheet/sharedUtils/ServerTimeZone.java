/*
 * Chooses a time zone for a document. Every path that completes sets tz to GMT+0, and no middle
 * event is sent.
 */
package un.asyint.datasheet.sharedUtils;

import java.util.TimeZone;

import so.kernel.core.Document;
import so.kernel.core.KernelEvent;

import un.asyint.datasheet.C_Datasheet;

public class ServerTimeZone { 
	
	public TimeZone tz;
	 
	public ServerTimeZone(Document doc, KernelEvent e) {
					
		if(e == null) {
			e = new KernelEvent(C_Datasheet.REC_TMZ);
			tz = TimeZone.getTimeZone("GMT+0");
		}
		
		if (doc.getTransaction() == null) {
			tz = TimeZone.getTimeZone("GMT+0");
			return;
		}
		else {
			if(doc==null) {
				tz = TimeZone.getTimeZone("GMT+0");
			}
			tz = TimeZone.getTimeZone("GMT+0");
		}
			
	}
	
}
