// Stand-in for the host kernel: what documents and item documents share: a keys and a normal
// set, and the empty define_* hooks the module overrides.
package so.kernel.core;

import so.kernel.core.interfaces.DocumentInterface;
import so.kernel.core.interfaces.KDocumentInterface;

public abstract class AbstractDocument extends DataSet implements DocumentInterface {

    protected final DataSet keys = attach(new DataSet("keys"));
    protected final DataSet normal = attach(new DataSet("normal"));

    protected AbstractDocument(String name) {
        super(name);
    }

    @Override
    protected DataSet body() {
        return normal;
    }

    public DataSet getKeys() {
        return keys;
    }

    public DataField key(String name) {
        return keys.add(name);
    }

    @Override
    public DataSet ds(String name) {
        DataSet d = super.ds(name);
        if (d != null) {
            return d;
        }
        d = normal.ds(name);
        return d != null ? d : keys.ds(name);
    }

    @Override
    public DataField de(String name) {
        DataField d = normal.de(name);
        return d != null ? d : keys.de(name);
    }

    public boolean isEmpty() {
        return false;
    }

    public void define_DataModel() {
    }

    public void define_ReferenceModel() {
    }

    public void define_CrossImplHTModel() {
    }

    public void define_ClientBusinessRule() {
    }

    public void define_AttachedFinderRule() {
    }

    public void define_MandatoryDataRule() {
    }

    public void define_ReferenceDataRule() {
    }

    public void define_ValuationNoteBusinessRule() {
    }

    public void define_DocumentRules(KDocumentInterface document) {
    }
}
