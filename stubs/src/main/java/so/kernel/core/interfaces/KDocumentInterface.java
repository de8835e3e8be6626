// Stand-in for the host kernel: a main document, as handed to its items' define_DocumentRules.
package so.kernel.core.interfaces;

public interface KDocumentInterface extends DocumentInterface {
}
