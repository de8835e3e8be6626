// Stand-in for the host kernel: a field holding one value, its rules and its messages.
package so.kernel.core;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class DataField extends Data {

    private Object content;
    private Object original;
    private boolean dateType;
    private final List<Object[]> messages = new ArrayList<>();
    private AttachedFinder attachedFinder;

    public DataField() {
        super("");
    }

    public DataField(String name) {
        super(name);
    }

    public DataField setDateType() {
        dateType = true;
        return this;
    }

    public boolean isDateType() {
        return dateType;
    }

    public void setPasteManually() {
    }

    public void setLinkedField(boolean b) {
    }

    public Object getContent() {
        return content;
    }

    /** Stores the value and, when it changed, fires the field's DATA_CHANGED rules. */
    @Override
    public void tryToSetContent(Object value) {
        if (Objects.equals(content, value)) {
            return;
        }
        content = value;
        fire(KernelEventConstants.DATA_CHANGED);
    }

    public void setString(String value) {
        tryToSetContent(value);
    }

    /** Sets the value without firing rules. */
    void setContentQuietly(Object value) {
        content = value;
    }

    public void copyFrom(DataField other) {
        content = other == null ? null : other.content;
    }

    @Override
    public void changeOriginalContent() {
        original = content;
    }

    public String getContentString() {
        if (content instanceof Date) {
            return new SimpleDateFormat("dd/MM/yyyy").format((Date) content);
        }
        return content == null ? null : content.toString();
    }

    public String getString(String def) {
        String s = getContentString();
        return s == null || s.isEmpty() ? def : s;
    }

    public BigDecimal getBigDecimal() {
        if (content instanceof BigDecimal) {
            return (BigDecimal) content;
        }
        try {
            return content == null ? null : new BigDecimal(content.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public int getInt(int def) {
        BigDecimal b = getBigDecimal();
        return b == null ? def : b.intValue();
    }

    public Integer getContentInteger() {
        BigDecimal b = getBigDecimal();
        return b == null ? null : b.intValue();
    }

    public boolean getBoolean(boolean def) {
        if (content instanceof Boolean) {
            return (Boolean) content;
        }
        BigDecimal b = getBigDecimal();
        if (b != null) {
            return b.signum() != 0;
        }
        String s = getString("").trim();
        return "true".equalsIgnoreCase(s) ? true : "false".equalsIgnoreCase(s) ? false : def;
    }

    public void setAttachedFinder(String name, String key, String label) {
        attachedFinder = new AttachedFinder(name, key, label);
    }

    public AttachedFinder getAttachedFinder() {
        return attachedFinder;
    }

    void addMessage(int event, String text) {
        for (Object[] m : messages) {
            if (m[0].equals(event) && m[1].equals(text)) {
                return;
            }
        }
        messages.add(new Object[] {event, text});
    }

    public void clearMessages(int event) {
        messages.removeIf(m -> m[0].equals(event));
    }

    public List<String> getMessages() {
        List<String> list = new ArrayList<>();
        messages.forEach(m -> list.add((String) m[1]));
        return list;
    }

    @Override
    public int getErrorStatus() {
        return messages.isEmpty() ? super.getErrorStatus() : ERROR;
    }
}
