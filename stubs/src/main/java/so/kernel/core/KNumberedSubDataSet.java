// Stand-in for the host kernel: a numbered item list; items carry their 1-based rank in keys.RNK.
package so.kernel.core;

import so.kernel.core.interfaces.DocumentInterface;

public class KNumberedSubDataSet extends SubDataSet {

    public KNumberedSubDataSet(String name, KNumberedSubDocument template) {
        super(name, template);
    }

    @Override
    protected void prepare(KSubDocument item) {
        item.key("RNK");
    }

    @Override
    public void addDocument(DocumentInterface item) {
        super.addDocument(item);
        renumber();
    }

    public KNumberedSubDocument addDocument() {
        KNumberedSubDocument item = (KNumberedSubDocument) createDocument();
        addDocument(item);
        return item;
    }

    /** Item n (1-based), creating the missing items up to n. */
    public KNumberedSubDocument at(int n) {
        while (items.size() < n) {
            addDocument();
        }
        return getDocument(n);
    }

    public KNumberedSubDocument getDocument(int n) {
        return (KNumberedSubDocument) items.get(n - 1);
    }

    public int countDocuments() {
        return items.size();
    }

    public void deleteDocument(int n) {
        items.remove(n - 1);
        renumber();
    }

    private void renumber() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).keys.de("RNK").setContentQuietly(i + 1);
        }
    }
}
