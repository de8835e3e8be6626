// Stand-in for the host kernel: the finder attached to a field, with the rules that prepare it
// and take its chosen row.
package so.kernel.core;

import java.util.ArrayList;
import java.util.List;

public class AttachedFinder {

    public final String name;
    public final String key;
    public final String label;
    public final List<RuleInterface> rules = new ArrayList<>();

    public AttachedFinder(String name, String key, String label) {
        this.name = name;
        this.key = key;
        this.label = label;
    }

    public void addRule(RuleInterface rule) {
        rules.add(rule);
    }
}
