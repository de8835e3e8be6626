// Stand-in for the host kernel: where a rule's message goes (a field or a list of fields).
package so.kernel.core;

public interface MessageDestination {
}
