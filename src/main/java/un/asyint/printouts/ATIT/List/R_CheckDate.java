/*
 * Verifies that the CMP begin and end dates are both set or both empty and in order. When the OPE,
 * CLO or EXT flag is set, it also checks that the end date is not after the working date WDE.
 */
package un.asyint.printouts.ATIT.List;

import java.util.Date;

import so.i18n.IntlObj;
import so.kernel.core.Document;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.MessageDestination;
import so.kernel.core.Rule;

public class R_CheckDate extends Rule implements C_List {

    public void apply(KernelEvent ke) {
        Document doc = ke.getData().getDocument();

        MessageDestination cleanCheck = getList(new MessageDestination[]{doc.ds("CMP").de("BEG"), doc.ds("CMP").de("END")});

        // Having exactly one of BEG and END set is an error on the pair, and the rule then
        // returns, so the later checks only ever see both dates set or both empty.
        if ((doc.ds("CMP").de("BEG").getContent() == null && doc.ds("CMP").de("END").getContent() != null) ||
                (doc.ds("CMP").de("BEG").getContent() != null && doc.ds("CMP").de("END").getContent() == null)) {
            setError(cleanCheck, lng("Please capture both dates or leave both blank"), cleanCheck, KernelEventConstants.DATA_VERIFY);

            return;
        }

        if ((doc.ds("CMP").de("BEG").getContent() != null && (doc.ds("CMP").de("END").getContent() != null))) {
            // Begin is rejected only when it is strictly after end: a begin on the 10th and an end
            // on the 5th fail, while equal dates pass the equals test.
            if (!((Date) doc.ds("CMP").de("BEG").getContent()).before((Date) doc.ds("CMP").de("END").getContent())) {
                if (!((Date) doc.ds("CMP").de("BEG").getContent()).equals((Date) doc.ds("CMP").de("END").getContent())) {
                    setError(cleanCheck, lng("Begin date must be before the end date"), cleanCheck, KernelEventConstants.DATA_VERIFY);
                }
            }
        }

        if (doc.ds("FLG").de("OPE").getBoolean(false) || doc.ds("FLG").de("CLO").getBoolean(false)
                || doc.ds("FLG").de("EXT").getBoolean(false)) {
            if (doc.ds("CMP").de("BEG").getContent() != null && (doc.ds("CMP").de("END").getContent() != null)) {
                // The after test is strict, so an END equal to WDE passes. This message can be
                // raised together with the ordering error above.
                if (((Date) doc.ds("CMP").de("END").getContent()).after((Date) doc.de("WDE").getContent())) {
                    setError(doc.ds("CMP").de("END"), lng("End date should be today or before"),
                            getList(new MessageDestination[]{doc.ds("CMP").de("END"), doc.ds("FLG").de("EXR")}),
                            KernelEventConstants.DATA_VERIFY);
                }
            }
        }
    }

    private static String lng(String property) {
        return IntlObj.createMessage("un.asyint", property);
    }
}
