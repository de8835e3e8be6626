/*
 * Prepares a new Inventory document when DOCUMENT_INIT fires. WDE is always set to the server date
 * at midnight. The "Report" operation turns on the IMP flag; any other operation marks the
 * document so the user is not asked.
 */
package un.asyint.printouts.ATIT.Inventory;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

import un.asyint.datasheet.sharedUtils.ServerDate;

public class R_Init_Document extends Rule implements C_Inventory
{
    @Override
    public void apply(KernelEvent e)
    {
        D_Inventory doc = (D_Inventory) e.getSource();
      
        try {
            DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");

            ServerDate s_date = new ServerDate();
            s_date.initServerDate(doc, e);
            // Formatting and then parsing with dd/MM/yyyy drops the time of day, so WDE holds only
            // the date.
            doc.de("WDE").tryToSetContent(formatter.parse(formatter.format(s_date)));
            doc.de("WDE").changeOriginalContent();
            
        } catch (Exception e1) { e1.printStackTrace(); }
        
        if ( doc.getOperationClassName().equals("Report") ) {
                doc.ds("FLG").de("IMP").tryToSetContent(true);
                doc.ds("FLG").de("IMP").changeOriginalContent();
                doc.changeOriginalContent();
            }
          else  doc.donotAskUser(true); 
    }
}
