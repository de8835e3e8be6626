// Stand-in for the host kernel: a rule runs its apply on the events it is registered for and
// records its messages on fields.
package so.kernel.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class Rule implements RuleInterface {

    private KernelEvent current;

    public void execute(KernelEvent event) {
        KernelEvent previous = current;
        current = event;
        try {
            apply(event);
        } finally {
            current = previous;
        }
    }

    protected abstract void apply(KernelEvent event);

    public MessageDestination getList(MessageDestination[] destinations) {
        return new Destinations(Arrays.asList(destinations));
    }

    public void setError(MessageDestination destination, String message) {
        setError(destination, message, current == null ? KernelEventConstants.DATA_VERIFY : current.getId());
    }

    public void setError(MessageDestination destination, String message, KernelEvent event) {
        setError(destination, message, event.getId());
    }

    public void setError(MessageDestination destination, String message, int event) {
        for (DataField field : fields(destination)) {
            field.addMessage(event, message);
        }
    }

    public void setError(MessageDestination source, String message, MessageDestination destinations, int event) {
        setError(destinations, message, event);
    }

    static List<DataField> fields(MessageDestination destination) {
        List<DataField> list = new ArrayList<>();
        if (destination instanceof DataField) {
            list.add((DataField) destination);
        } else if (destination instanceof Destinations) {
            for (MessageDestination d : ((Destinations) destination).list) {
                for (DataField f : fields(d)) {
                    if (!list.contains(f)) {
                        list.add(f);
                    }
                }
            }
        }
        return list;
    }

    static class Destinations implements MessageDestination {
        final List<MessageDestination> list;

        Destinations(List<MessageDestination> list) {
            this.list = list;
        }
    }
}
