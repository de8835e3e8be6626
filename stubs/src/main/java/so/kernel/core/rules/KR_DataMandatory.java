// Stand-in for the host kernel: an enabled field left blank is an error.
package so.kernel.core.rules;

import so.kernel.core.DataField;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

public class KR_DataMandatory extends Rule {

    private static final KR_DataMandatory instance = new KR_DataMandatory();

    public static KR_DataMandatory sharedInstance() {
        return instance;
    }

    @Override
    protected void apply(KernelEvent e) {
        DataField d = e.getDataField();
        if (d.isEnabled() && d.getString("").trim().isEmpty()) {
            setError(d, d.getHumanName() + " is mandatory", e);
        }
    }
}
