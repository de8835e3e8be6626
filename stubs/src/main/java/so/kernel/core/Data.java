// Stand-in for the host kernel: a node of a document's data tree (a field or a set).
package so.kernel.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class Data implements MessageDestination {

    public static final int UNKNOWN = 0;
    public static final int CORRECT = 1;
    public static final int ERROR = 2;

    protected String name;
    protected DataSet parent;
    protected boolean enabled = true;
    protected int errorStatus = UNKNOWN;
    private final Map<Integer, List<RuleInterface>> rules = new LinkedHashMap<>();

    protected Data(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public DataSet getParent() {
        return parent;
    }

    public void addRule(RuleInterface rule, int event) {
        rules.computeIfAbsent(event, k -> new ArrayList<>()).add(rule);
    }

    public void addRule(RuleInterface rule, KernelEvent event) {
        addRule(rule, event.getId());
    }

    public Enumeration getRules() {
        List<RuleInterface> all = new ArrayList<>();
        rules.values().forEach(all::addAll);
        return Collections.enumeration(all);
    }

    public void removeRule(RuleInterface rule) {
        rules.values().forEach(l -> l.remove(rule));
    }

    public void fire(int id) {
        fire(id, this);
    }

    /** Runs the rules registered for the event, in registration order, with data as its data. */
    public void fire(int id, Data data) {
        List<RuleInterface> list = rules.get(id);
        if (list == null) {
            return;
        }
        for (RuleInterface rule : new ArrayList<>(list)) {
            rule.execute(new KernelEvent(id, getDocument(), data));
        }
    }

    public void setEnabled(boolean b) {
        enabled = b;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void tryToSetContent(Object value) {
    }

    public void changeOriginalContent() {
    }

    public int getErrorStatus() {
        return errorStatus;
    }

    public void setErrorStatus(int status) {
        errorStatus = status;
    }

    public Document getDocument() {
        Data d = this;
        while (d != null && !(d instanceof Document)) {
            d = d.parent;
        }
        return (Document) d;
    }

    public KSubDocument getSubDocument() {
        Data d = parent;
        while (d != null && !(d instanceof KSubDocument)) {
            d = d.parent;
        }
        return (KSubDocument) d;
    }

    /** The dotted path below the document's normal (or keys) set, items by their 1-based number. */
    public String getHumanName() {
        List<String> parts = new ArrayList<>();
        for (Data d = this; d != null && !(d instanceof Document); d = d.parent) {
            if (d instanceof KSubDocument && d.parent instanceof SubDataSet) {
                parts.add(0, String.valueOf(((SubDataSet) d.parent).indexOf((KSubDocument) d) + 1));
            } else if (!"normal".equals(d.name) && !"keys".equals(d.name) || !(d.parent instanceof AbstractDocument)) {
                parts.add(0, d.name);
            }
        }
        return String.join(".", parts);
    }
}
