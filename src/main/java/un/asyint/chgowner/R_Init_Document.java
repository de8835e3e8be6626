/*
 * Runs at document init for the request, assess and update operations. It fills DAT with the
 * server date, falling back to the server time when that date is null. For a request it asks the
 * server, via CHK_CMP_PROP, for the comma-separated owners allowed to the user: one owner prefills
 * and locks the declarant, several go into USR_OWNER. A request also starts with a 14-day delay.
 */
package un.asyint.chgowner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import so.i18n.IntlObj;
import so.kernel.core.AbstractOperation;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.kernel.core.TransactionEvent;

import un.asyref.sharedUtils.AWTimeUtil;

public class R_Init_Document extends Rule{
	public void apply(KernelEvent e)
	{
	    D_ChangeOwnership doc = (D_ChangeOwnership) e.getSource();
	    AbstractOperation op = doc.getStartedOperation();
	    // Without a started operation nothing is set, not even DAT.
	    if (op == null)
		return;

	    Date wde = (Date) doc.de(C_ChangeOwnership.DAT).getContent();

		// The date already in DAT is passed through getServerDate; only a null result falls back
		// to getServerTime.
		wde = AWTimeUtil.getServerDate(wde);
		if (wde == null) {
			wde = AWTimeUtil.getServerTime();
		}
		doc.de(C_ChangeOwnership.DAT).tryToSetContent(wde);
		// Records the filled date as the field's original content right after setting it.
		doc.de(C_ChangeOwnership.DAT).changeOriginalContent();

		if (doc.getOperationClassName().equals(C_ChangeOwnership.OC_REQUEST)) {

			DataSet source = new DataSet();
			// The empty DataSet gains LNG and LCT in D_ChangeOwnership.applyMiddleEvent before it
			// is sent.
			TransactionEvent te = doc.applyMiddleEvent(C_ChangeOwnership.CHK_CMP_PROP, source);
			if (te.getException() == null && te.getResult() != null && te.getResult().de(C_ChangeOwnership.OWN_PROP) != null) {

				DataSet result = te.getResult();
				Collection usr_owners = null;
				String owners = result.de(C_ChangeOwnership.OWN_PROP).getContentString();
				if (owners != null) {

					// get owners.
					String[] owner = "".equals(owners) ? null : owners.split(",");

					// For OWN_PROP "A" the declarant code becomes A and DEC is disabled; for "A,B"
					// USR_OWNER becomes {A, B} and DEC stays editable; an empty string sets
					// neither. Split drops trailing empty strings, so "A," counts as a single
					// owner.
					if (owner != null && owner.length == 1) {
						// set owner id.
						doc.ds(C_ChangeOwnership.DEC).de(C_ChangeOwnership.COD).tryToSetContent(owner[0]);
						doc.ds(C_ChangeOwnership.DEC).de(C_ChangeOwnership.COD).changeOriginalContent();

						// disable editing.
						doc.ds(C_ChangeOwnership.DEC).setEnabled(false);

					} else if (owner != null) {
						// initialize the owner users list.
						usr_owners = new ArrayList<String>();
						for (int i = 0; i < owner.length; i++) {
							usr_owners.add(owner[i]);
						}
						// The list is stored as a String array sized to the number of owners.
						doc.de(C_ChangeOwnership.USR_OWNER).tryToSetContent(usr_owners.toArray(new String[usr_owners.size()]));
						doc.de(C_ChangeOwnership.USR_OWNER).changeOriginalContent();
					}

				}

			}
		}
		
		// 14 is the largest delay VerifyDocumentData accepts. A request starts with it; assess and
		// update keep the stored delay.
		int delay = 14;
		
		// Assess and update do not touch DAY, so the delay stored with the document stays.
		if (doc.getOperationClassName().equals(C_ChangeOwnership.OC_REQUEST))
			doc.ds(C_ChangeOwnership.CHG).ds(C_ChangeOwnership.DEL).de(C_ChangeOwnership.DAY).tryToSetContent(delay);
			
	}

    private static String lng(String property) {
        return IntlObj.createMessage("un.asyint", property);
    }

}
