/*
 * On document init, stores the server date as WDE's content and original content, cut to the day
 * by formatting and then parsing with dd/MM/yyyy. It sets no flags and does not look at the
 * operation.
 */
package un.asyint.printouts.whs.List;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

import un.asyint.datasheet.sharedUtils.ServerDate;

public class R_Init_Document extends Rule implements C_List {

    public void apply(KernelEvent ke) {
        D_List doc = (D_List) ke.getSource();
        try {
            // Working date: server date truncated to the day
            DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
            ServerDate s_date = new ServerDate();
            s_date.initServerDate(doc, ke);
            doc.de("WDE").tryToSetContent(formatter.parse(formatter.format(s_date)));
            doc.de("WDE").changeOriginalContent();
        } catch (Exception ex) {
            // A failure leaves WDE as it was, and the error is only printed.
            ex.printStackTrace();
        }

    }
}
