// Stand-in for the host kernel: an item of a numbered list; its rank is keys.RNK.
package so.kernel.core;

public class KNumberedSubDocument extends KSubDocument {

    public int getRankOfDocument() {
        return keys.de("RNK").getInt(0);
    }
}
