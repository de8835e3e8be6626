/*
 * On document init, sets WDE to the server date and, for the Report operation, presets the IMP and
 * CLO flags.
 */
package un.asyint.printouts.ATIT.List;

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
            // Formatting and then parsing with dd/MM/yyyy drops the time, so 14:37 becomes 00:00
            // of the same day. changeOriginalContent then records that value as the field's
            // original content.
            doc.de("WDE").tryToSetContent(formatter.parse(formatter.format(s_date)));
            doc.de("WDE").changeOriginalContent();

        } catch (Exception ex) {
            // If this step fails, WDE keeps its old content and the operation check below still
            // runs.
            ex.printStackTrace();
        }

        if (doc.getOperationClassName().equals("Report")) {
            doc.ds("FLG").de("IMP").tryToSetContent(true);
            doc.ds("FLG").de("CLO").tryToSetContent(true);
            doc.ds("FLG").de("IMP").changeOriginalContent();
            doc.ds("FLG").de("CLO").changeOriginalContent();

            doc.changeOriginalContent();

        } else {
            doc.donotAskUser(true);
        }

    }
}
