// Stand-in for the host kernel: an event fired on a document or on one of its nodes.
package so.kernel.core;

public class KernelEvent {

    private final int id;
    private Document source;
    private Data data;

    public KernelEvent(int id) {
        this.id = id;
    }

    public KernelEvent(int id, Document source, Data data) {
        this.id = id;
        this.source = source;
        this.data = data;
    }

    public int getId() {
        return id;
    }

    public Document getSource() {
        return source;
    }

    public Data getData() {
        return data;
    }

    public DataField getDataField() {
        return (DataField) data;
    }
}
