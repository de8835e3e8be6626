// Stand-in for the host kernel's SAD broker: the length of the tariff's full codes.
package un.broker.asysad.suspense;

import so.kernel.core.RefTable;
import un.asyref.services.spi.AWTariffVerifier;

public class SADSuspenseUtil {

    public static int getTariffLength() {
        RefTable table = RefTable.get(AWTariffVerifier.TABLE);
        return table.rows.isEmpty() ? 0 : AWTariffVerifier.fullCode(table, table.rows.get(0)).length();
    }
}
