// Stand-in for the host kernel's reference service: tariff look-ups over UN_TAR_TAB, whose full code is
// HS6_COD + TAR_PR1 + TAR_PR2.
package un.asyref.services.spi;

import java.util.Date;

import so.kernel.core.RefTable;

public class AWTariffVerifier {

    public static final String TABLE = "UN_TAR_TAB";

    public static String fullCode(RefTable table, String[] row) {
        return table.value(row, "HS6_COD") + table.value(row, "TAR_PR1") + table.value(row, "TAR_PR2");
    }

    /** The first row whose full code equals the code, or starts with it when partial; null when none. */
    public TariffInfo getTariff(String code, Date date, boolean partial) {
        RefTable table = RefTable.get(TABLE);
        for (String[] row : table.rows) {
            String full = fullCode(table, row);
            if (full.equals(code) || partial && full.startsWith(code)) {
                return new TariffInfo(table, row, date);
            }
        }
        return null;
    }

    public static class TariffInfo {
        private final RefTable table;
        private final String[] row;
        private final Date date;

        TariffInfo(RefTable table, String[] row, Date date) {
            this.table = table;
            this.row = row;
            this.date = date;
        }

        public String getHS2Description() {
            return table.value(row, "HS2_DSC");
        }

        public String getHS4Description() {
            return table.value(row, "HS4_DSC");
        }

        public String getHS6Description() {
            return table.value(row, "HS6_DSC");
        }

        public String getShortDescription() {
            return table.value(row, "TAR_DSC");
        }

        public boolean isTariffDateValid() {
            return table.isValid(row, date == null ? new Date() : date);
        }

        /** The unit of measure column n (UOM_COD1 ...), null when blank. */
        public String getUnitOfMeasure(int n) {
            String unit = table.value(row, "UOM_COD" + n);
            return unit == null || unit.isEmpty() ? null : unit;
        }
    }
}
