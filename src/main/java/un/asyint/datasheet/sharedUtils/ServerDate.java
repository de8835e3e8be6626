/*
 * A DateValue that starts at epoch time 0. initServerDate sets it to the server's date when the
 * document has a transaction, and otherwise to the local clock. The server date comes from a
 * REC_DAT middle event whose result's DAT field holds a DateValue. R_Init_Document uses this
 * object to fill WDE.
 */
package un.asyint.datasheet.sharedUtils;

import java.util.Calendar;

import so.kernel.core.DataSet;
import so.kernel.core.Document;
import so.kernel.core.KernelEvent;
import so.kernel.core.TransactionEvent;
import so.util.calendar.DateValue;

import un.asyint.datasheet.C_Datasheet;

public class ServerDate extends DateValue implements C_Datasheet {
	
	public boolean dateAndTime = false;
	
	public ServerDate() {
		super(0L);
	}
	
	/**
	 * Sets dateAndTime to true whatever string is passed, null included.
	 */
	public ServerDate(String dateAndTime) {
		super(0L);
		this.dateAndTime = true;
	}
	public void initServerDate(Document doc, KernelEvent e) {
					
		if(e == null) {
			e = new KernelEvent(REC_DAT);
		}
		
		// Without a transaction, no middle event is sent and the local time in milliseconds is
		// used.
		if (doc.getTransaction() == null) {
			Calendar cal = Calendar.getInstance();
			super.setTime(cal.getTime().getTime());
			return;
		}
		else{
			DataSet p_response1 = new DataSet();
			// The reply's DAT content must be a DateValue. An exception, no result or no DAT field
			// all fall back to the local clock.
			TransactionEvent te_date1  = doc.applyMiddleEvent(REC_DAT, p_response1);
			if (te_date1.getException() == null) {
				if(te_date1.getResult() != null) {
	    			if(te_date1.getResult().de("DAT") != null) {
	    				// If DAT holds a content of another type, this cast throws.
	    				// R_Init_Document catches the exception, so WDE is not set.
	    				DateValue server_Date_ = (DateValue)te_date1.getResult().de("DAT").getContent();
	    				super.setTime(server_Date_.getTime());
	    				return;
	    			}
	    			else {
	    				Calendar cal = Calendar.getInstance();
	    				super.setTime(cal.getTime().getTime());
	    			}
	    			
	    		}
				else {
					Calendar cal = Calendar.getInstance();
					super.setTime(cal.getTime().getTime());
				}
			}
			else {
				Calendar cal = Calendar.getInstance();
				super.setTime(cal.getTime().getTime());
			}
		
		}
		
	}
}
