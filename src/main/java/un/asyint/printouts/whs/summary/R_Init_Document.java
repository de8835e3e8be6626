/*
 * When a summary document is initialised, sets its WDE field to the server date without the time
 * of day and records that value as the field's original content.
 */
package un.asyint.printouts.whs.summary;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

import un.asyint.datasheet.sharedUtils.ServerDate;

public class R_Init_Document
	extends Rule
	implements C_Summary
{
	public void apply( KernelEvent iEvent )
	{
		D_Summary	summary = (D_Summary) iEvent.getSource() ;
				
		try
		{
		    DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");                     
		    ServerDate s_date = new ServerDate() ;		
		    s_date.initServerDate(summary, iEvent) ;
			
		    // Formatting to dd/MM/yyyy and parsing back drops the time, so a server time of 14:35
		    // becomes midnight of the same day.
		    summary.de("WDE").tryToSetContent(formatter.parse(formatter.format(s_date))) ;				
		    summary.de( "WDE" ).changeOriginalContent() ;
		}
		catch( Exception e )
		{
			// Unable to set-up WDE for the document
			e.printStackTrace();
		}
	}	
}
