// Stand-in for the host kernel: a main document, its operation, its reference tables and its
// server calls, with the host's own part that opens, fires and verifies it.
package so.kernel.core;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import host.Server;
import so.kernel.core.interfaces.KDocumentInterface;

public abstract class Document extends AbstractDocument implements KDocumentInterface {

    private static final Properties clientProperties = new Properties();

    private AbstractOperation operation;
    private boolean donotAskUser;
    private FinderInfo finderInfo;
    private Object transaction;
    private Locale locale;
    private final Map<String, Date> tableDates = new HashMap<>();
    /** The number the server stored this document under, 0 when it is not stored. */
    public int number;

    protected Document(String name) {
        super(name);
    }

    public static String getClientProperty(String name) {
        String value = clientProperties.getProperty(name);
        return value != null ? value : System.getProperty(name);
    }

    public static void setClientProperty(String name, String value) {
        clientProperties.setProperty(name, value);
    }

    /** Opens a document as the host does; stored, when not null, is copied in before the init events. */
    public static Document open(Class<?> type, String operationName, String operationClass, Document stored) throws ReflectiveOperationException {
        Document doc = build(type, operationName, operationClass);
        if (stored != null) {
            doc.copyContent(stored);
        }
        doc.fire(KernelEventConstants.DOCUMENT_INIT);
        doc.fire(KernelEventConstants.GUI_DOCUMENT_INIT);
        return doc;
    }

    /** A document built as the host builds it, before its init events. */
    private static Document build(Class<?> type, String operationName, String operationClass) throws ReflectiveOperationException {
        Document doc = (Document) type.getDeclaredConstructor().newInstance();
        doc.operation = new AbstractOperation(operationName, operationClass);
        doc.transaction = Server.get();
        doc.define_DataModel();
        doc.define_ReferenceModel();
        doc.define_CrossImplHTModel();
        doc.define_FinderModel();
        doc.define_ClientBusinessRule();
        doc.define_MultiItemManagementRule();
        return doc;
    }

    private void copyContent(Document stored) {
        keys.copyFrom(stored.keys);
        normal.copyFrom(stored.normal);
        number = stored.number;
    }

    /** The copy the server stores: a new document of this class with this one's keys and normal. */
    public Document copy() throws ReflectiveOperationException {
        Document copy = build(getClass(), operation.getName(), getOperationClassName());
        copy.copyContent(this);
        return copy;
    }

    /** The verify pass: clears the verify messages, verifies every field, then the document. */
    public void verify() {
        for (DataField f : fields(true)) {
            f.clearMessages(KernelEventConstants.DATA_VERIFY);
        }
        for (DataField f : fields(true)) {
            f.fire(KernelEventConstants.DATA_VERIFY);
            if (f.getErrorStatus() != ERROR) {
                f.setErrorStatus(CORRECT);
            }
        }
        fire(KernelEventConstants.DATA_VERIFY);
    }

    public AbstractOperation getStartedOperation() {
        return operation;
    }

    public String getOperationClassName() {
        return operation == null || operation.getClassName() == null ? "" : operation.getClassName();
    }

    public void donotAskUser(boolean b) {
        donotAskUser = b;
    }

    public boolean isDonotAskUser() {
        return donotAskUser;
    }

    public void setFinderInfo(FinderInfo finder) {
        finder.define();
        finderInfo = finder;
    }

    public void define_Finder(FinderInfo finder) {
        setFinderInfo(finder);
    }

    public FinderInfo getFinderInfo() {
        return finderInfo;
    }

    public void defineHistorizedTable(String table, String event) {
        tableDates.putIfAbsent(table, null);
    }

    public void setTableDate(String table, Date date) {
        tableDates.put(table, date);
    }

    public Map<String, Date> getTableDates() {
        return tableDates;
    }

    /** The rows of the reference table valid at this document's date for it, today's when none is set. */
    public RefTable ref(String table) {
        Date date = tableDates.get(table);
        return RefTable.get(table).at(date != null ? date : new Date());
    }

    public Object getTransaction() {
        return transaction;
    }

    public TransactionEvent applyMiddleEvent(int eventId, DataSet data) {
        return Server.get().answer(this, eventId, data);
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public Locale getLocale() {
        return locale;
    }

    public void define_FinderModel() {
    }

    public void define_MultiItemManagementRule() {
    }
}
