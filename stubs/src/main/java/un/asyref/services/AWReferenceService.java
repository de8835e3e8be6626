// Stand-in for the host kernel's reference service.
package un.asyref.services;

import un.asyref.services.spi.AWTariffVerifier;

public class AWReferenceService {

    private static final AWReferenceService instance = new AWReferenceService();
    private final AWTariffVerifier tariffVerifier = new AWTariffVerifier();

    public static AWReferenceService getInstance() {
        return instance;
    }

    public AWTariffVerifier getTariffVerifier() {
        return tariffVerifier;
    }
}
