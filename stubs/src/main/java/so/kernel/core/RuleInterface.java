// Stand-in for the host kernel: anything that can be registered on a node for an event.
package so.kernel.core;

public interface RuleInterface {
    void execute(KernelEvent event);
}
