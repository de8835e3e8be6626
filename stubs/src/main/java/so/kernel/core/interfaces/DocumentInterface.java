// Stand-in for the host kernel: a document or item document.
package so.kernel.core.interfaces;

public interface DocumentInterface {
}
