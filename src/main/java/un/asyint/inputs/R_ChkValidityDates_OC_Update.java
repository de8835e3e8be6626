package un.asyint.inputs;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import so.i18n.IntlObj;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.Rule;

import un.asyint.datasheet.sharedUtils.ServerDate;

/**
 * Checks that an "update" to the valid to date is properly set
 * <p/>
 * - A changed 'valid to' date that is not an extension must be after the 'valid from' date
 */

public class R_ChkValidityDates_OC_Update extends Rule implements C_Inputs {
    /**
     * Runs only for "Update" on an enabled field. It compares DAT.END with TMP.DAT.END to decide
     * what changed.
     */
    public void apply(KernelEvent e) {
        Date todaysDate = null;
        DataField d = e.getDataField();
        D_Inputs doc = (D_Inputs) d.getDocument();
        if (doc == null) return;
        if (!d.isEnabled()) return; // disabled fields are not checked

        if (!doc.getOperationClassName().equals("Update"))
            return;
        if ((doc.ds("DAT").de("END").getContent() == null) && (doc.ds("TMP").ds("DAT").de("END").getContent() == null))
            return; // No valid to date set. Nothing to check.
        // Equal end dates count as unchanged, so nothing more is checked.
        if ((doc.ds("DAT").de("END").getContent() != null) && (doc.ds("DAT").de("END").getContent() != null)
                && (((Date) doc.ds("DAT").de("END").getContent()).equals(doc.ds("TMP").ds("DAT").de("END").getContent())))
            return; // Valid to date not changed

        DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        ServerDate s_date = new ServerDate("Date&Time");
        s_date.initServerDate(doc,e);//Get the server date
        // Formatting and parsing drops the time of day. A parse failure ends the check silently.
        String todaysDateString = formatter.format(s_date);
        try {
            todaysDate = formatter.parse(todaysDateString);
        } catch (Exception ex) {
            return; // returns without any error message
        }
        DataSet dat = doc.ds("DAT");
        Date validFromDate = (Date) dat.de("BEG").getContent();
        Date validToDate = (Date) dat.de("END").getContent();
        // An empty end date is always accepted, whether it was just cleared or never set.
        if (validToDate == null) {
            if (doc.ds("TMP").ds("DAT").de("END").getContent() != null)
                return; // valid to date being removed: OK
            else
                return; // valid to date has not been set yet. OK.
        }
        // An end date later than the TMP one is accepted without comparing it to the start date.
        if ((doc.ds("TMP").ds("DAT").de("END").getContent() != null)
                && validToDate.after((Date) doc.ds("TMP").ds("DAT").de("END").getContent()))
            return; // valid to date being extended: OK
        // This test is skipped when there is no start date. Equal dates fail.
        if ((validFromDate != null) && !validToDate.after(validFromDate)) {
            setError(dat.de("END"), lng("End date must be after start date"), KernelEventConstants.DATA_VERIFY);
            return; // 'end' must be after 'from'
        }
        if (!validToDate.after(todaysDate)) {
            return;
        }

    }

    public static String lng(String property) {
        return IntlObj.createMessage("un.asyint", property);
    }

}
