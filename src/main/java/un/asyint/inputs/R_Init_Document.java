/*
 * Initialises the document's dates. For a "New" operation, BEG and WDE receive the server date.
 * For any other operation apart from "", "Design" and "Direct Delete", WDE receives a copy of BEG.
 */
package un.asyint.inputs;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import so.i18n.IntlObj;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

import un.asyint.datasheet.sharedUtils.ServerDate;

/**
 * Init the document
 */

public class R_Init_Document extends Rule implements C_Inputs {
    public void apply(KernelEvent e) {
        D_Inputs doc = (D_Inputs) e.getSource();
        DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");

        if (doc.getOperationClassName().equals("New")) {

            ServerDate s_date = new ServerDate();
            s_date.initServerDate(doc,e);
            try {

                // Formatting to dd/MM/yyyy and parsing back drops the time of day, so a server
                // time of 14:30 becomes 00:00 of that day in the default time zone.
                doc.ds("DAT").de("BEG").tryToSetContent(formatter.parse(formatter.format(s_date)));
               doc.de("WDE").tryToSetContent(formatter.parse(formatter.format(s_date)));
                doc.de("WDE").changeOriginalContent();


            } catch (ParseException e1) {
                // A parse failure is only printed; the fields keep whatever was set before it.
                e1.printStackTrace();
            }

        } else if (!doc.getOperationClassName().equals("") && !doc.getOperationClassName().equals("Design") && !doc.getOperationClassName().equals("Direct Delete")) {
            try {

               doc.de("WDE").tryToSetContent(formatter.parse(formatter.format((Date)doc.ds("DAT").de("BEG").getContent())));

                doc.de("WDE").changeOriginalContent();


            } catch (ParseException e1) {
                e1.printStackTrace();
            }

        }

    }

    public static String lng(String property) {
        return IntlObj.createMessage("un.asyint", property);
    }

}
