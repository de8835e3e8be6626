/*
 * Links a code field and a name field through one historized table in both directions, all at
 * construction time. The code field d1 gets a rule keyed on column Id that fills d2 from column
 * Name. The name field d2 gets the reverse rule, keyed on Name and filling d1 from Id. Both rules
 * are registered on the same kernelEvent.
 */
package un.asyint.printouts.ATIT.Inventory;

import so.kernel.core.Data;
import so.kernel.core.DataField;
import so.kernel.core.Document;
import so.kernel.core.KernelEvent;
import so.kernel.core.MetaRule;
import so.kernel.core.Rule;

import un.kernel.core.rules.KR_HTConnectorFactory;

public class R_Ref extends MetaRule
{
        public R_Ref( Document document, String table, DataField d1, DataField d2, String Id, String Name, KernelEvent kernelEvent)
    {

        Data[] targets1 = {d2};
        String[] targetsName1 = {Name};
        Rule rule1 = KR_HTConnectorFactory.getHTConnectorRule(document, table, 0, Id, targets1, targetsName1);
        d1.addRule(rule1, kernelEvent);

        Data[] targets2 = {d1};
        String[] targetsName2 = {Id};
        // This reverse rule lets an entry in the name field fill the matching code as well.
        Rule rule2 = KR_HTConnectorFactory.getHTConnectorRule( document, table, 0, Name, targets2, targetsName2);
        d2.addRule(rule2, kernelEvent);

    }


}
