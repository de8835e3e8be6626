/*
 * Links a code field and a name field both ways through one historized table. d1 is looked up in
 * the Id column to fill d2 from Name, and d2 is looked up in the Name column to fill d1 from Id,
 * both on the given event.
 */
package un.asyint.printouts.ATIT.List;

import so.kernel.core.Data;
import so.kernel.core.DataField;
import so.kernel.core.Document;
import so.kernel.core.KernelEvent;
import so.kernel.core.MetaRule;
import so.kernel.core.Rule;

import un.kernel.core.rules.KR_HTConnectorFactory;

public class R_Ref extends MetaRule {

    public R_Ref(Document document, String tableClass, DataField d1, DataField d2, String Id , String Name, KernelEvent event) {
        Data[] targets1 = {d2};

        String[] targetsName1 = {Name};

        Rule rule1 = KR_HTConnectorFactory.getHTConnectorRule(document, tableClass, 0, Id, targets1, targetsName1);

        d1.addRule(rule1, event);

        Data[] targets2 = {d1};

        String[] targetsName2 = {Id};

        Rule rule2 = KR_HTConnectorFactory.getHTConnectorRule(document, tableClass, 0, Name, targets2, targetsName2);

        d2.addRule(rule2, event);
    }
}
