/*
 * Verify rule for datasheets in the "New" operation. It requires DAT.BEG to be no earlier than the
 * server's current day and DAT.END, when set, to be after BEG. On a client or applet it also asks
 * the server, through a CHK_DATASHEET event, whether the TAR codes, program CMP code and dates
 * overlap an existing datasheet. A reply with ERR "1" marks the overlap on the four key fields.
 */
package un.asyint.datasheet;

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

public class R_ChkValidityDates_OC_New extends Rule implements C_Datasheet {
    @Override
    public void apply(KernelEvent e) {
        Date todaysDate = null;
        DataField d = e.getDataField();
        D_Datasheet doc = (D_Datasheet) d.getDocument();
        if (doc == null) {
            return;
        }
        if (doc.getOperationClassName().equals("New")) {
            // Formatting and parsing with a date-only pattern drops the time. A server time of
            // noon on a given day becomes midnight of that day, so BEG on that same day passes the
            // strict before() test.
            DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
            ServerDate s_date = new ServerDate();
            s_date.initServerDate(doc, e);
            String todaysDateString = formatter.format(s_date);
            try {
                todaysDate = formatter.parse(todaysDateString);
            } catch (Exception ex) {
                return;
            }
            DataSet dat = doc.ds("DAT");
            Date validFromDate = (Date) dat.de("BEG").getContent();
            Date validToDate = (Date) dat.de("END").getContent();
            // Without a start date nothing is checked, not even the end date.
            if (validFromDate == null) {
                return;
            }
            if (validFromDate.before(todaysDate)) {
                setError(dat.de("BEG"), lng("Start of validity should be at least today's date"), KernelEventConstants.DATA_VERIFY);
                return;
            }
            // after() is strict, so an END equal to BEG is rejected.
            if (validToDate != null && !validToDate.after(validFromDate)) {
                setError(getList(new MessageDestination[]{dat.de("END"), dat.de("BEG")}), lng("End date must be after start date"), KernelEventConstants.DATA_VERIFY);
                return;
            }
            // The overlap query runs only on a client or applet; elsewhere only the date checks
            // apply.
            if (Global.isClient() || Global.isApplet()) {
                // If any of the three codes is blank, the query is skipped.
                if ("".equals(doc.ds("TAR").de("COD").getString("").trim()) || "".equals(doc.ds("TAR").de("SPC").getString("").trim()) || "".equals(doc.ds("PRG").ds("CMP").de("COD").getString("").trim())) {
                    return;
                }
                DataSet source = new DataSet();
                DataSet tar = source.seg("TAR");
                tar.add("COD");
                tar.add("SPC");
                source.seg("PRG").seg("CMP").add("COD");
                DataSet datSeg = source.seg("DAT");
                datSeg.add("BEG");
                datSeg.add("END");
                source.ds("TAR").de("COD").tryToSetContent(doc.ds("TAR").de("COD").getContent());
                source.ds("TAR").de("SPC").tryToSetContent(doc.ds("TAR").de("SPC").getContent());
                source.ds("PRG").ds("CMP").de("COD").tryToSetContent(doc.ds("PRG").ds("CMP").de("COD").getContent());
                source.ds("DAT").de("BEG").tryToSetContent(doc.ds("DAT").de("BEG").getContent());
                source.ds("DAT").de("END").tryToSetContent(doc.ds("DAT").de("END").getContent());
                TransactionEvent te = doc.applyMiddleEvent(CHK_DATASHEET, source);
                if (te.getException() == null && te.getResult() != null) {
                    DataSet result = te.getResult();
                    // Only an ERR of exactly "1" counts as an overlap; any other successful reply
                    // passes.
                    if (result.de("ERR") != null && "1".equals(result.de("ERR").getString("").trim())) {
                        setError(getList(new MessageDestination[]{doc.ds("TAR").de("COD"), doc.ds("TAR").de("SPC"), doc.ds("DAT").de("BEG"), doc.ds("DAT").de("END")}), lng("DataSheet overlaps with existing one"), KernelEventConstants.DATA_VERIFY);
                        return;
                    }
                    return;
                }
                // An exception or a missing result marks the TAR code fields, using the event
                // itself instead of DATA_VERIFY.
                setError(getList(new MessageDestination[]{doc.ds("TAR").de("COD"), doc.ds("TAR").de("SPC")}), "System error: Server exception in rule un.asyint.datasheet.R_ChkValidityDates_OC_New", e);
            }
        }
    }

    public static String lng(String property) {
        return IntlObj.createMessage("un.asyint", property);
    }
}
