// Stand-in for the host kernel: a server-side check of a whole document.
package so.kernel.core;

import java.util.ArrayList;
import java.util.List;

public abstract class SharedDataVerifier {

    public final List<String> messages = new ArrayList<>();

    public abstract void verifyDOM(DataSet doc);

    public void setError(DataField field, String text) {
        field.addMessage(KernelEventConstants.DATA_VERIFY, text);
        messages.add(field.getHumanName() + ": " + text);
    }
}
