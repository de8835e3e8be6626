/*
 * Looks up the tariff for a commodity code entered in a field, as of the document's WDE date. It
 * then either marks that field with an error or fills the parent's NAM field with a description.
 * One shared instance is created lazily and reused.
 */
package un.asyint.sharedUtils;

import java.util.Date;

import so.i18n.IntlObj;
import so.kernel.core.DataField;
import so.kernel.core.Document;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

import un.asyref.services.AWReferenceService;
import un.asyref.services.spi.AWTariffVerifier;

public class R_GetTariff extends Rule {

    private static R_GetTariff instance;

    private R_GetTariff() {}

    /**
     * Created on the first call; every later call returns that same object.
     */
    public static final R_GetTariff sharedInstance() {
        if (instance == null) {
            instance = new R_GetTariff();
        }
        return instance;
    }

    @Override
    protected void apply(KernelEvent e) {

        DataField d = e.getDataField();
        // A blank or all-space code ends the rule here, with no lookup and no error.
        String tariffCode = d.getString("").trim();
        if ("".equals(tariffCode))
            return;
        Document doc = d.getDocument();
        Date wde = (Date) doc.de("WDE").getContent();
        // For example, a six-character code such as 010121 gets the HS6 description below.
        AWTariffVerifier.TariffInfo tariff = AWReferenceService.getInstance().getTariffVerifier().getTariff(tariffCode, wde, true);
        // The description level (HS2, HS4, HS6 or short) follows the length of the entered code
        if (tariff == null)
            setError(d, lng("Commodity code is not valid"));
        else if (tariffCode.length() <= 3)
            d.getParent().de("NAM").tryToSetContent(tariff.getHS2Description());
        else if (tariffCode.length() <= 5)
            d.getParent().de("NAM").tryToSetContent(tariff.getHS4Description());
        else if (tariffCode.length() <= 7)
            d.getParent().de("NAM").tryToSetContent(tariff.getHS6Description());
        else
            d.getParent().de("NAM").tryToSetContent(tariff.getShortDescription());
    }


	/**
	 * Builds a localized message from the un.asyint bundle, using the English text as its key.
	 */
	private static String lng(String property) {
        return so.i18n.IntlObj.createMessage(BUNDLE_PREFIX, property);
    }
    
    private static final String BUNDLE_PREFIX = "un.asyint";
    
}
