/*
 * A verify rule on an item's COD/SPC pair. It rejects the pair when another item in the numbered
 * segment named by SUB already uses it. For the "INT" segment it then needs a program code in
 * AUT.PRG. It sends that code and the pair to the server as a CHK_INPUT event and copies the
 * returned description, SUP, UOW and ADD values into the item. Every failure is reported through
 * setError at DATA_VERIFY.
 */
package un.asyint.datasheet;

import so.i18n.IntlObj;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KNumberedSubDocument;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.MessageDestination;
import so.kernel.core.Rule;
import so.kernel.core.TransactionEvent;
import so.util.DebugOutput;

public class R_ChkItem extends Rule implements C_Datasheet {
    /**
     * SUB names the numbered sub-dataset that is scanned for duplicates; only "INT" also triggers
     * the server check.
     */
    private String SUB;
    /**
     * apply sets this field on every run, and checkInput reads it, so checkInput depends on apply
     * having run first on the same instance.
     */
    private D_Datasheet doc;

    public R_ChkItem(String sub) {
        this.SUB = sub;
    }

    @Override
    protected void apply(KernelEvent kernelevent) {
        DataField d = kernelevent.getDataField();
        DataSet ds = d.getParent();
        String tarCode = ds.de("COD").getString("");
        String tarSpc = ds.de("SPC").getString("");
        // The check needs both codes; if either is empty the rule does nothing.
        if (tarCode.equals("") || tarSpc.equals("")) {
            return;
        }
        KNumberedSubDocument subDoc = (KNumberedSubDocument) d.getSubDocument();
        // The edited item's rank lets the scan skip comparing the item with itself.
        int rnk = subDoc.getRankOfDocument();
        this.doc = (D_Datasheet) d.getDocument();
        KNumberedSubDataSet items = (KNumberedSubDataSet) this.doc.ds(this.SUB);
        // Ranks run from 1 to countDocuments inclusive. If item 2 is edited and item 3 holds the
        // same COD and SPC, the error goes on both fields and the scan stops at that first match.
        for (int i = 1; i <= items.countDocuments(); i++) {
            KNumberedSubDocument itm = items.getDocument(i);
            if (itm.getRankOfDocument() != rnk) {
                String itmTarCod = itm.ds("TAR").de("COD").getString("");
                String itmTarSpc = itm.ds("TAR").de("SPC").getString("");
                if (itmTarCod.equals(tarCode) && itmTarSpc.equals(tarSpc)) {
                    setError(getList(new MessageDestination[]{ds.de("COD"), ds.de("SPC")}), lng("Commodity code and specific code already used"), KernelEventConstants.DATA_VERIFY);
                    return;
                }
            }
        }
        // The server check is reached only when no duplicate was found.
        if (this.SUB.equals("INT")) {
            String prgCode = this.doc.ds("AUT").ds("PRG").de("COD").getString("");
            if (prgCode.equals("")) {
                setError(getList(new MessageDestination[]{this.doc.ds("AUT").ds("PRG").de("COD"), ds.de("COD"), ds.de("SPC")}), lng("No processing program selected"), KernelEventConstants.DATA_VERIFY);
            } else {
                checkInput(subDoc, prgCode, tarCode, tarSpc, ds);
            }
        }
    }

    private void checkInput(KNumberedSubDocument subDoc, String prgCode, String tarCode, String tarSpc, DataSet ds) {
        DataSet source = new DataSet();
        source.add("COD");
        source.de("COD").tryToSetContent(prgCode);
        source.seg("TAR");
        source.ds("TAR").add("COD").tryToSetContent(tarCode);
        source.ds("TAR").add("SPC").tryToSetContent(tarSpc);
        // Sends the program code and the TAR COD/SPC pair to the server.
        TransactionEvent te = this.doc.applyMiddleEvent(CHK_INPUT, source);
        // The reply is tested in order: an exception or no result, then a non-zero ERR, then a
        // missing INT field, then empty INT content. Only a reply that passes all four is copied.
        if (te.getException() != null || te.getResult() == null) {
            setError(getList(new MessageDestination[]{ds.de("COD"), ds.de("SPC")}), lng("Unexpected error occured while searching processing program inputs. Please contact your system administrator"), KernelEventConstants.DATA_VERIFY);
            DebugOutput.print("System error: Problem in checking processing program inputs");
        } else if (te.getResult().de("ERR").getInt(0) != 0) {
            DebugOutput.print("Error in checking processing program inputs");
            setError(getList(new MessageDestination[]{ds.de("COD"), ds.de("SPC")}), lng("No inputs found for the processing program") + " " + prgCode, KernelEventConstants.DATA_VERIFY);
        } else if (te.getResult().de("INT") == null) {
            DebugOutput.print("Processing Program Inputs not available");
            setError(getList(new MessageDestination[]{ds.de("COD"), ds.de("SPC")}), lng("Input not found for the processing program") + " " + prgCode, KernelEventConstants.DATA_VERIFY);
        } else if (te.getResult().de("INT").getContent() == null) {
            DebugOutput.print("Processing Program Inputs not available");
            setError(getList(new MessageDestination[]{ds.de("COD"), ds.de("SPC")}), lng("Input not found for the processing program") + " " + prgCode, KernelEventConstants.DATA_VERIFY);
        } else {
            DataSet result = te.getResult();
            // The INT content is itself a DataSet, with the same TAR and UOW layout as the item.
            DataSet input = (DataSet) result.de("INT").getContent();
            subDoc.ds("TAR").de("DSC").tryToSetContent(input.ds("TAR").de("DSC").getContent());
            subDoc.ds("TAR").ds("SUP").de("COD").tryToSetContent(input.ds("TAR").ds("SUP").de("COD").getContent());
            subDoc.ds("TAR").ds("SUP").de("NAM").tryToSetContent(input.ds("TAR").ds("SUP").de("NAM").getContent());
            subDoc.ds("UOW").de("COD").tryToSetContent(input.ds("UOW").de("COD").getContent());
            subDoc.ds("UOW").de("NAM").tryToSetContent(input.ds("UOW").de("NAM").getContent());
            subDoc.ds("TAR").ds("ADD").de("DSC").tryToSetContent(input.ds("TAR").ds("ADD").de("DSC").getContent());
        }
    }

    /**
     * The text is used as a message key in the "un.asyint" resource set.
     */
    public static String lng(String property) {
        return IntlObj.createMessage("un.asyint", property);
    }
}
