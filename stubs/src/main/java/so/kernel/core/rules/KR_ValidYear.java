// Stand-in for the host kernel: a filled field must hold a four-digit year.
package so.kernel.core.rules;

import so.kernel.core.DataField;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

public class KR_ValidYear extends Rule {

    @Override
    protected void apply(KernelEvent e) {
        DataField d = e.getDataField();
        String s = d.getString("").trim();
        if (!s.isEmpty() && !s.matches("\\d{4}")) {
            setError(d, d.getHumanName() + " is not a valid year", e);
        }
    }
}
