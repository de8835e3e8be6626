// Stand-in for the host kernel: the kernel's own event codes (the module's start at 1025).
package so.kernel.core;

public interface KernelEventConstants {
    int DOCUMENT_INIT = 1;
    int GUI_DOCUMENT_INIT = 2;
    int DATA_CHANGED = 3;
    int DATA_VERIFY = 4;
}
