/*
 * Verify rule for datasheets in the "Update" operation that checks a changed DAT.END. It runs only
 * while the triggering field is enabled. It compares END with the value held under TMP.DAT.END and
 * returns without any check when both are null, when they are equal, when END is empty, or when
 * END is later than the TMP value. In the remaining cases END must be after BEG.
 */
package un.asyint.datasheet;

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

public class R_ChkValidityDates_OC_Update extends Rule implements C_Datasheet {
    @Override
    public void apply(KernelEvent e) {
        Date todaysDate = null;
        DataField d = e.getDataField();
        D_Datasheet doc = (D_Datasheet) d.getDocument();
        if (doc == null) {
            return;
        }
        if (d.isEnabled()) {
            if (doc.getOperationClassName().equals("Update")) {
                // With no end date in either place there is nothing to validate.
                if (doc.ds("DAT").de("END").getContent() == null && doc.ds("TMP").ds("DAT").de("END").getContent() == null) {
                    return;
                }
                // An end date equal to the TMP value is unchanged, so it is not checked again.
                if (doc.ds("DAT").de("END").getContent() != null && doc.ds("DAT").de("END").getContent() != null && ((Date) doc.ds("DAT").de("END").getContent()).equals(doc.ds("TMP").ds("DAT").de("END").getContent())) {
                    return;
                }
                DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                ServerDate s_date = new ServerDate("Date&Time");
                s_date.initServerDate(doc, e);
                // As in the "New" rule, formatting and parsing reduce the server time to midnight
                // of its day.
                String todaysDateString = formatter.format(s_date);
                try {
                    todaysDate = formatter.parse(todaysDateString);
                } catch (Exception ex) {
                    return;
                }
                DataSet dat = doc.ds("DAT");
                Date validFromDate = (Date) dat.de("BEG").getContent();
                Date validToDate = (Date) dat.de("END").getContent();
                if (validToDate == null && doc.ds("TMP").ds("DAT").de("END").getContent() != null) {
                    return;
                }
                if (validToDate == null) {
                    return;
                }
                // A later end date than the TMP value returns with no error. Only an earlier or
                // equal END, or a missing TMP value, reaches the BEG comparison.
                if (doc.ds("TMP").ds("DAT").de("END").getContent() != null && validToDate.after((Date) doc.ds("TMP").ds("DAT").de("END").getContent())) {
                    return;
                }
                // An END on the same instant as BEG fails because after() is strict.
                if (validFromDate != null && !validToDate.after(validFromDate)) {
                    setError(dat.de("END"), lng("End date must be after start date"), KernelEventConstants.DATA_VERIFY);
                } else if (!validToDate.after(todaysDate)) {
                }
            }
        }
    }

    /**
     * The text is used as a message key in the "un.asyint" resource set.
     */
    public static String lng(String property) {
        return IntlObj.createMessage("un.asyint", property);
    }
}
