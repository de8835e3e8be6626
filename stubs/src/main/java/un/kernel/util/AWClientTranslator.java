// Stand-in for the host kernel: records the client's locale on a document.
package un.kernel.util;

import java.util.Locale;

import so.kernel.core.Document;

public class AWClientTranslator {

    public static void setLocale(Document doc) {
        doc.setLocale(Locale.getDefault());
    }
}
