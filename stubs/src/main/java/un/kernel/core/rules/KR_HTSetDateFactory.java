// Stand-in for the host kernel: a rule that makes a date field's date (today when empty) the
// document's date for a historized reference table.
package un.kernel.core.rules;

import java.util.Date;

import so.kernel.core.DataField;
import so.kernel.core.Document;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

public class KR_HTSetDateFactory {

    public static Rule getSetDateRule(Document doc, String table, DataField scratch) {
        return new Rule() {
            @Override
            protected void apply(KernelEvent e) {
                Object date = e.getDataField().getContent();
                doc.setTableDate(table, date instanceof Date ? (Date) date : new Date());
            }
        };
    }
}
