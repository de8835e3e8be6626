/*
 * Prepares a new Account document when DOCUMENT_INIT fires. When an operation class is set, WDE is
 * filled with the server date with the time of day dropped. For the "Report" operation the IMP
 * flag is set to true; for every other operation the document is marked so the user is not asked.
 */
package un.asyint.printouts.ATIT.Account;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

import un.asyint.datasheet.sharedUtils.ServerDate;

public class R_Init_Document extends Rule implements C_Account
{


    @Override
    public void apply(KernelEvent e)
    {
        D_Account doc = (D_Account) e.getSource();
      
       
        // The working date is set only when the operation class name is not empty.
        if (!"".equals(doc.getOperationClassName()))
        {

            try
            {
                DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                
                ServerDate s_date = new ServerDate();
                s_date.initServerDate(doc, e);
                // Formatting and then parsing with dd/MM/yyyy drops the time: a server time of
                // 14:30 becomes midnight of the same day.
                doc.de("WDE").tryToSetContent(formatter.parse(formatter.format(s_date)));
                // Storing the value as the original content, like the changes to IMP below, sets
                // these values as the starting state.
                doc.de("WDE").changeOriginalContent();
                
              
            }
            catch (Exception e1)
            {
                // If getting or parsing the date fails, WDE is left as it was, and the flag
                // handling below still runs.
                e1.printStackTrace();
            }
         

        }
      if ( doc.getOperationClassName().equals("Report") ) {
                doc.ds("FLG").de("IMP").tryToSetContent(true);
                doc.ds("FLG").de("IMP").changeOriginalContent();
                doc.changeOriginalContent();
            }
          else  doc.donotAskUser(true); 
    }
}
