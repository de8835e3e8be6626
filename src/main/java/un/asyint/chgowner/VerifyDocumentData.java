/*
 * Checks a change-of-ownership document before it is accepted: a current owner company code is
 * required, and a filled delay in days must lie from 1 to 14. verifyDOM runs both checks through
 * verifyMandatoryData, and each failure is attached to the offending field with a localized
 * message.
 */
package un.asyint.chgowner;

import so.i18n.IntlObj;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.SharedDataVerifier;

public class VerifyDocumentData extends SharedDataVerifier {

	@Override
	public void verifyDOM(DataSet doc) {

		verifyMandatoryData(doc);
	}

	public void verifyMandatoryData(DataSet doc) {

		DataField field = null;

		// Verify current owner field
		field = doc.ds(C_ChangeOwnership.NOW).ds(C_ChangeOwnership.CMP).de(C_ChangeOwnership.COD);
		// Blank or whitespace-only codes fail, since the content is trimmed before the comparison.
		if (field.getString("").trim().equals("")) {
			setError(field, lng("Company code is needed, please, select the current owner"));
		}

		// verify the delay
		field = doc.ds(C_ChangeOwnership.CHG).ds(C_ChangeOwnership.DEL).de(C_ChangeOwnership.DAY);
		// An empty delay skips the range check entirely, so the day count is optional.
		if (!field.getString("").trim().equals("")) {

			int days = doc.ds(C_ChangeOwnership.CHG).ds(C_ChangeOwnership.DEL).de(C_ChangeOwnership.DAY).getInt(0);
			// The two bounds are disjoint, so at most one error is raised: 0 fails the first, 15
			// the second, and 14 passes.
			if (days <= 0) {
				setError(field, lng("Delay by number of days must be greater than zero \"0\" "));
			}
			if (days > 14) {
				setError(field, lng("Delay by number of days must not exceed fourteen \"14\" days"));
			}
		}

	}

	private static String lng(String property) {
		return IntlObj.createMessage("un.asyint", property);
	}
}
