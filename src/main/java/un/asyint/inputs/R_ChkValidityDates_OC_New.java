package un.asyint.inputs;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import so.i18n.IntlObj;
import so.kernel.Global;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.MessageDestination;
import so.kernel.core.Rule;
import so.kernel.core.TransactionEvent;

import un.asyint.datasheet.sharedUtils.ServerDate;

/**
 * Checks that the dates of validity are set properly when a new Document is created
 * <p/>
 * - The 'end' date is after the 'start' date
 * - The start date is not before 'today'
 * <p/>
 * When running from client, also check that there are no overlaps with other document
 * with the same processing program code
 */

public class R_ChkValidityDates_OC_New extends Rule implements C_Inputs {
    /**
     * Runs only for the "New" operation. Each check stops at its first error.
     */
    public void apply(KernelEvent e) {
        Date todaysDate = null;
        DataField d = e.getDataField();
        D_Inputs doc = (D_Inputs) d.getDocument();
        if (doc == null) return;
        if (!doc.getOperationClassName().equals("New"))
            return;
        DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        ServerDate s_date = new ServerDate();
        s_date.initServerDate(doc,e);//Get the server date
        // Formatting and parsing with dd/MM/yyyy drops the time of day. For example, 14:30 on a
        // day becomes 00:00 that day, so a start date of today passes the before() test.
        String todaysDateString = formatter.format(s_date);
        try {
            todaysDate = formatter.parse(todaysDateString);
        } catch (Exception ex) {
            // If the round trip fails, no date check runs and no error is raised.
            return; // returns without any error message
        }
        DataSet dat = doc.ds("DAT");
        Date validFromDate = (Date) dat.de("BEG").getContent();
        Date validToDate = (Date) dat.de("END").getContent();
        // Without a start date nothing is checked, including the overlap query.
        if (validFromDate == null) return;
        if (validFromDate.before(todaysDate)) {
            setError(dat.de("BEG"), lng("Start of validity should be at least today's date"), KernelEventConstants.DATA_VERIFY);
            return;
        }
        // An empty end date is allowed. A set end date must be strictly later, so equal dates
        // fail.
        if ((validToDate != null) && !validToDate.after(validFromDate)) {
            setError(getList(new MessageDestination[]{dat.de("END"), dat.de("BEG")}), lng("End date must be after start date"), KernelEventConstants.DATA_VERIFY);
            return;
        }
        // The overlap query goes to the server, so it runs only in client or applet mode.
        if (Global.isClient() || Global.isApplet()) {
            // Check that there are no overlaps with other document having the same processing program code
            if ("".equals(doc.ds("AUT").ds("PRG").de("COD").getString("").trim()))
                return; // no program code: nothing to check

            // Only the program code and the two dates are copied into a fresh dataset and sent.
            DataSet source = new DataSet();
            source.seg("AUT").seg("PRG").add("COD");
            DataSet datSeg = source.seg("DAT");
            datSeg.add("BEG");
            datSeg.add("END");
            source.ds("AUT").ds("PRG").de("COD").tryToSetContent(doc.ds("AUT").ds("PRG").de("COD").getContent());
            source.ds("DAT").de("BEG").tryToSetContent(doc.ds("DAT").de("BEG").getContent());
            source.ds("DAT").de("END").tryToSetContent(doc.ds("DAT").de("END").getContent());
            TransactionEvent te = doc.applyMiddleEvent(CHK_INPUTS, source); // call server to check the data
            if (te.getException() == null && te.getResult() != null) {
                DataSet result = te.getResult();
                // An ERR value of "1" means an overlap. Any other value, or no ERR field, passes.
                if (result.de("ERR") != null) {
                    if ("1".equals(result.de("ERR").getString("").trim())) {
                        setError(getList(new MessageDestination[]{doc.ds("AUT").ds("PRG").de("COD"),doc.ds("DAT").de("BEG"), doc.ds("DAT").de("END")}), lng("Processing Program Inputs overlaps with existing one"), KernelEventConstants.DATA_VERIFY);
                    }
                }

            } else {
                // A server exception or an empty result is reported on all three fields rather
                // than ignored.
                setError(getList(new MessageDestination[]{doc.ds("AUT").ds("PRG").de("COD"),doc.ds("DAT").de("BEG"), doc.ds("DAT").de("END")}), "System error: Server exception in rule un.asyint.inputs.R_ChkValidityDates_OC_New", e);
            }
        }

    }

    public static String lng(String property) {
        return IntlObj.createMessage("un.asyint", property);
    }

}
