// Stand-in for the host kernel: an item document of an item list.
package so.kernel.core;

public class KSubDocument extends AbstractDocument {

    public KSubDocument() {
        super("");
    }
}
