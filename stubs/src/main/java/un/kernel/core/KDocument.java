// Stand-in for the host kernel: the base of the module's documents.
package un.kernel.core;

import so.kernel.core.Document;

public abstract class KDocument extends Document {

    public KDocument(String name) {
        super(name);
    }
}
