// Stand-in for the host kernel: a rule that looks a field's value up in a reference table and
// fills target fields from the row's columns.
package un.kernel.core.rules;

import so.kernel.core.Data;
import so.kernel.core.Document;
import so.kernel.core.KernelEvent;
import so.kernel.core.RefTable;
import so.kernel.core.Rule;

public class KR_HTConnectorFactory {

    public static Rule getHTConnectorRule(Document doc, String table, int n, String keyColumn, Data target, String column) {
        return getHTConnectorRule(doc, table, n, keyColumn, new Data[] {target}, new String[] {column});
    }

    public static Rule getHTConnectorRule(Document doc, String table, int n, String keyColumn, Data[] targets, String[] columns) {
        return new Rule() {
            @Override
            protected void apply(KernelEvent e) {
                String value = e.getDataField().getString("").trim();
                if (value.isEmpty()) {
                    return;
                }
                RefTable ref = doc.ref(table);
                String[] row = ref.find(keyColumn, value);
                for (int i = 0; i < targets.length; i++) {
                    targets[i].tryToSetContent(row == null ? null : ref.value(row, columns[i]));
                }
            }
        };
    }
}
