/*
 * Builds a configuration map from client properties and applies it to a document's fields.
 * getProperties picks a table of {property, path} rows, looks each property up with "Client"
 * removed and a chain of suffix fallbacks, and stores {value, path} string arrays keyed by the
 * original property name. The applyConfig overloads read those arrays: "M" adds a DATA_VERIFY
 * rule, "P" disables the field, and any other value, null included, enables it.
 * removeMandatoryRules drops such rules again by class name. getProperty runs the same kind of
 * lookup for one name, and getBigDecimal rounds to a decimal count read from a property.
 */
package un.asyint.datasheet;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import so.kernel.core.Data;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.Document;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.Rule;
import so.kernel.core.RuleInterface;
import so.kernel.core.rules.KR_DataMandatory;

public class GlobalConfigUtilities implements GlobalConfigInterface {
    /**
     * With no document the module name becomes "" and the generalConfigMap table is used; each
     * lookup then reduces to the bare property name.
     */
    public static HashMap getProperties() {
        return getProperties(null, "", null);
    }

    public static HashMap getProperties(DataSet doc) {
        return getProperties(doc, "", null);
    }

    public static HashMap getProperties(DataSet doc, String moduleName, DataSet parentDoc) {
        // item is computed before moduleName is defaulted, so it is true only when the caller
        // named the module. In that case the broker branch reads its header fields from parentDoc
        // instead of doc.
        boolean item = !"".equals(moduleName) && moduleName != null;
        if ("".equals(moduleName) || moduleName == null) {
            moduleName = doc == null ? "" : (String) doc.getName();
        }
        boolean checkProc = false;
        String procedure = "";
        String declTyp = "";
        String specTyp = "";
        String cuoCode = "";
        String[][] currentTable;
        // For this module the suffix pieces come from the header: specTyp is "." + SAD + PRC, so
        // SAD "A" and PRC "1" give ".A1". cuoCode is COD prefixed with ".".
        if (moduleName.equals("un.asybrk B_asysad")) {
            currentTable = brokerAsysadConfigMap;
            checkProc = true;
            if (!item) {
                procedure = doc.ds("normal").ds("IDE").ds("TYP").de("PRC").getString("");
                declTyp = doc.ds("normal").ds("IDE").ds("TYP").de("SAD").getString("");
                specTyp = "." + declTyp + procedure;
                cuoCode = doc.ds("normal").ds("IDE").ds("CUO").de("COD").getString("");
            } else {
                if (parentDoc == null) {
                    // Without a parentDoc, the document that owns doc supplies the header values.
                    parentDoc = doc.getDocument();
                }
                procedure = parentDoc.ds("normal").ds("IDE").ds("TYP").de("PRC").getString("");
                declTyp = parentDoc.ds("normal").ds("IDE").ds("TYP").de("SAD").getString("");
                specTyp = "." + declTyp + procedure;
                cuoCode = parentDoc.ds("normal").ds("IDE").ds("CUO").de("COD").getString("");
            }
            // The "." is added even when COD is empty, so the cuo lookup then asks for property_ +
            // ".".
            cuoCode = "." + cuoCode;
        } else if (doc != null) {
            // getCurrentTable gives null for module names it does not list.
            currentTable = getCurrentTable(moduleName);
        } else {
            currentTable = generalConfigMap;
        }
        HashMap currentMap = new HashMap(100);
        for (int i = 0; i < currentTable.length; i++) {
            String property = currentTable[i][0];
            String domElement = currentTable[i][1];
            if (checkProc) {
                // The key loses "Client" and then its last three characters. For example
                // "TAXClient.IM" becomes "TAX.IM" and then "TAX", before the suffixes are
                // appended.
                String property_ = property.replaceAll("Client", "");
                if (property_.length() > 0) {
                    property_ = property_.substring(0, property_.length() - 3);
                }
                // look up from the most specific key to the plain property name
                String cle = property_ + specTyp;
                String prop = Document.getClientProperty(cle);
                if (prop == null || "".equals(prop)) {
                    cle = property_ + cuoCode;
                    prop = Document.getClientProperty(property_ + cuoCode);
                }
                if (prop == null || "".equals(prop)) {
                    cle = property_ + "." + declTyp;
                    prop = Document.getClientProperty(property_ + "." + declTyp);
                }
                if (prop == null || "".equals(prop)) {
                    prop = Document.getClientProperty(property_);
                }
                // The value may still be null when no key matched. It is stored under the
                // untrimmed original name, which lets applyConfig test the key for ".IM".
                String[] mapObject = {prop, domElement};
                currentMap.put(property, mapObject);
            } else {
                // Other modules do not trim three characters. They try only property_ + cuoCode
                // and then the bare name.
                String property_ = property.replaceAll("Client", "");
                if (doc != null) {
                    // COD is reread from doc on every row. Without a doc, cuoCode stays "" and
                    // both lookups use the bare name.
                    cuoCode = doc.ds("normal").ds("IDE").ds("CUO").de("COD").getString("");
                    cuoCode = "." + cuoCode;
                }
                String prop = Document.getClientProperty(property_ + cuoCode);
                System.out.println("Gate " + prop);
                if (prop == null || "".equals(prop)) {
                    prop = Document.getClientProperty(property_);
                }
                System.out.println("Gate " + prop);
                String[] mapObject = {prop, domElement};
                currentMap.put(property, mapObject);
            }
        }
        return currentMap;
    }

    public static String getProperty(String propertyName) {
        return getProperty(null, propertyName);
    }

    /**
     * Without a document only the bare name, with "Client" removed, is looked up.
     */
    public static String getProperty(DataSet doc, String propertyName) {
        String property_ = propertyName.replaceAll("Client", "");
        if (doc == null) {
            return Document.getClientProperty(property_);
        }
        String moduleName = (String) doc.getName();
        String procedure = "";
        String declTyp = "";
        String specTyp = "";
        String prop = "";
        String cuoCode = "";
        if (moduleName.equals("un.asybrk B_asysad")) {
            procedure = doc.ds("normal").ds("IDE").ds("TYP").de("PRC").getString("");
            declTyp = doc.ds("normal").ds("IDE").ds("TYP").de("SAD").getString("");
            specTyp = "." + declTyp + procedure;
            cuoCode = doc.ds("normal").ds("IDE").ds("CUO").de("COD").getString("");
            // Unlike getProperties, the "." is added only when COD is non-empty, so an empty COD
            // repeats the bare-name lookup.
            if (!"".equals(cuoCode)) {
                cuoCode = "." + cuoCode;
            }
            // Fallback order with SAD "A", PRC "1", COD "B" and name "TAX": TAX.A1, TAX.B, TAX.A,
            // TAX1 (the procedure with no dot), then TAX. This branch does not trim the last three
            // characters.
            prop = Document.getClientProperty(property_ + specTyp);
            if (prop == null || "".equals(prop)) {
                prop = Document.getClientProperty(property_ + cuoCode);
            }
            if (prop == null || "".equals(prop)) {
                prop = Document.getClientProperty(property_ + "." + declTyp);
            }
            if (prop == null || "".equals(prop)) {
                prop = Document.getClientProperty(property_ + procedure);
            }
            if (prop == null || "".equals(prop)) {
                prop = Document.getClientProperty(property_);
            }
        } else {
            // Other modules try only the COD-suffixed name and then the bare name.
            cuoCode = doc.ds("normal").ds("IDE").ds("CUO").de("COD").getString("");
            if (!"".equals(cuoCode)) {
                cuoCode = "." + cuoCode;
            }
            prop = Document.getClientProperty(property_ + cuoCode);
            if (prop == null || "".equals(prop)) {
                prop = Document.getClientProperty(property_);
            }
        }
        return prop;
    }

    /**
     * Reads the field as a decimal, or gives defaultValue when the field is missing, empty or not a
     * number. The value read is rounded HALF_UP to the number of decimals that
     * getProperty(propertyName) gives, when it gives one.
     */
    public static BigDecimal getBigDecimal(DataField field, String propertyName, BigDecimal defaultValue) {
        // A null field or a null value from the field both yield defaultValue.
        BigDecimal value = field == null ? null : field.getBigDecimal();
        if (value == null) {
            return defaultValue;
        }
        return roundToProperty(value, propertyName);
    }

    /**
     * Same for a text value; zero when it is empty or not a number.
     */
    public static BigDecimal getBigDecimal(String value, String propertyName) {
        if (value == null || "".equals(value.trim())) {
            return BigDecimal.ZERO;
        }
        try {
            // The text is trimmed first, so " 1.235 " parses. It then rounds as roundToProperty
            // does.
            return roundToProperty(new BigDecimal(value.trim()), propertyName);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * Leaves the value as it is when the property is unset or not a whole number.
     */
    private static BigDecimal roundToProperty(BigDecimal value, String propertyName) {
        // The lookup runs without a document, so only the bare name with "Client" removed is used.
        String decimals = getProperty(propertyName);
        if (decimals == null || "".equals(decimals.trim())) {
            return value;
        }
        try {
            // With property "2", 1.235 becomes 1.24. A negative count such as "-1" rounds left of
            // the point, so 1235 becomes 1.24E+3.
            return value.setScale(Integer.parseInt(decimals.trim()), RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /**
     * The checks are independent ifs on exact names, and any other name returns null.
     */
    public static String[][] getCurrentTable(String moduleName) {
        String[][] currentTable = null;
        if (moduleName.equals("un.asybrk B_asysad")) {
            currentTable = brokerAsysadConfigMap;
        }
        if (moduleName.equals("un.asyman B_Manifest")) {
            currentTable = asymanGenConfigMap;
        }
        if (moduleName.equals("un.asyman B_Bol")) {
            currentTable = asymanBolConfigMap;
        }
        if (moduleName.equals("un.nattrs B_T1")) {
            currentTable = nattrsT1ConfigMap;
        }
        return currentTable;
    }

    public static void applyConfig(HashMap config, DataSet doc) {
        applyConfig(config, doc, null);
    }

    /**
     * A null rule falls back to the shared KR_DataMandatory instance. The map comes from
     * getProperties, and entries are handled in HashMap order.
     */
    public static void applyConfig(HashMap config, DataSet doc, Rule rule) {
        RuleInterface ri = rule;
        if (ri == null) {
            ri = KR_DataMandatory.sharedInstance();
        }
        Iterator i = config.entrySet().iterator();
        while (i.hasNext()) {
            Map.Entry me = (Map.Entry) i.next();
            Object[] mapValue = (Object[]) me.getValue();
            String propValue = (String) mapValue[0];
            String domMapping = (String) mapValue[1];
            Data data = doc.ds("normal").getData(domMapping);
            // Each mapped path is looked up under the "normal" segment.
            if ("M".equals(propValue)) {
                data.addRule(ri, KernelEventConstants.DATA_VERIFY);
            } else if ("P".equals(propValue)) {
                // "P" disables the field, empties it and then calls changeOriginalContent on the
                // emptied field.
                data.setEnabled(false);
                data.tryToSetContent(null);
                data.changeOriginalContent();
            } else {
                data.setEnabled(true);
                System.out.println("Data " + data.getHumanName());
            }
        }
    }

    /**
     * The key's ".IM" marker, which getProperties keeps, picks ruleIM; every other key gets
     * ruleEX. Paths with no field under "normal" are skipped.
     */
    public static void applyConfig(HashMap config, DataSet doc, Rule ruleIM, Rule ruleEX, boolean rTyp) {
        Iterator i = config.entrySet().iterator();
        while (i.hasNext()) {
            Map.Entry me = (Map.Entry) i.next();
            Object[] mapValue = (Object[]) me.getValue();
            String propValue = (String) mapValue[0];
            String domMapping = (String) mapValue[1];
            String prop = (String) me.getKey();
            boolean import_ = false;
            if (prop.indexOf(".IM") != -1) {
                import_ = true;
            }
            Data data = doc.ds("normal").getData(domMapping);
            if (data != null) {
                Rule rule = import_ ? ruleIM : ruleEX;
                if ("M".equals(propValue)) {
                    data.addRule(rule, KernelEventConstants.DATA_VERIFY);
                } else if ("P".equals(propValue)) {
                    // Unlike the two-argument overload, "P" here disables the field without
                    // emptying it first.
                    data.setEnabled(false);
                    data.changeOriginalContent();
                } else {
                    data.setEnabled(true);
                }
            }
        }
    }

    /**
     * The whole map is applied to each numbered sub-document in turn. at is called with ranks 1 to
     * countDocuments.
     */
    public static void applyConfig(HashMap config, KNumberedSubDataSet doc, Rule ruleIM, Rule ruleEX) {
        for (int k = 0; k < doc.countDocuments(); k++) {
            Iterator i = config.entrySet().iterator();
            while (i.hasNext()) {
                Map.Entry me = (Map.Entry) i.next();
                Object[] mapValue = (Object[]) me.getValue();
                String propValue = (String) mapValue[0];
                String domMapping = (String) mapValue[1];
                String prop = (String) me.getKey();
                boolean import_ = false;
                if (prop.indexOf(".IM") != -1) {
                    import_ = true;
                }
                Data data = doc.at(k + 1).ds("normal").getData(domMapping);
                if (data != null) {
                    Rule rule = import_ ? ruleIM : ruleEX;
                    if ("M".equals(propValue)) {
                        data.addRule(rule, KernelEventConstants.DATA_VERIFY);
                    } else if ("P".equals(propValue)) {
                        data.setEnabled(false);
                        data.changeOriginalContent();
                    } else {
                        data.setEnabled(true);
                    }
                }
            }
        }
    }

    /**
     * A rule is removed when its class name equals either given rule's class name, so any instance
     * of those classes goes, not only the instances passed in. Each removal also clears the
     * field's DATA_VERIFY messages and resets its error status to UNKNOWN.
     */
    public static void removeMandatoryRules(HashMap config, DataSet doc, Rule firstRule, Rule secondRule) {
        Class firstClass = firstRule.getClass();
        String firstClassName = firstClass.getName();
        Class secondClass = secondRule.getClass();
        String secondClassName = secondClass.getName();
        Iterator i = config.entrySet().iterator();
        while (i.hasNext()) {
            Map.Entry me = (Map.Entry) i.next();
            Object[] mapValue = (Object[]) me.getValue();
            String domMapping = (String) mapValue[1];
            Data data = doc.ds("normal").getData(domMapping);
            if (data != null) {
                Enumeration rules = data.getRules();
                while (rules.hasMoreElements()) {
                    RuleInterface rule = (RuleInterface) rules.nextElement();
                    boolean remove = firstClassName.equals(rule.getClass().getName()) || secondClassName.equals(rule.getClass().getName());
                    if (remove) {
                        data.removeRule(rule);
                        ((DataField) data).clearMessages(KernelEventConstants.DATA_VERIFY);
                        data.setErrorStatus(Data.UNKNOWN);
                    }
                }
            }
        }
    }

    /**
     * Performs the same removal on each numbered sub-document, ranks 1 to countDocuments.
     */
    public static void removeMandatoryRules(HashMap config, KNumberedSubDataSet doc, Rule firstRule, Rule secondRule) {
        Class firstClass = firstRule.getClass();
        String firstClassName = firstClass.getName();
        Class secondClass = secondRule.getClass();
        String secondClassName = secondClass.getName();
        for (int k = 0; k < doc.countDocuments(); k++) {
            Iterator i = config.entrySet().iterator();
            while (i.hasNext()) {
                Map.Entry me = (Map.Entry) i.next();
                Object[] mapValue = (Object[]) me.getValue();
                String domMapping = (String) mapValue[1];
                Data data = doc.at(k + 1).ds("normal").getData(domMapping);
                if (data != null) {
                    Enumeration rules = data.getRules();
                    while (rules.hasMoreElements()) {
                        RuleInterface rule = (RuleInterface) rules.nextElement();
                        boolean remove = firstClassName.equals(rule.getClass().getName()) || secondClassName.equals(rule.getClass().getName());
                        if (remove) {
                            data.removeRule(rule);
                            ((DataField) data).clearMessages(KernelEventConstants.DATA_VERIFY);
                            data.setErrorStatus(Data.UNKNOWN);
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes the name through unchanged, with no "Client" stripping or suffix fallback.
     */
    public static String GetUTF8ClientProperty(String name) {
        return Document.getClientProperty(name);
    }

    /**
     * Identical to GetUTF8ClientProperty: a plain lookup of the given name.
     */
    public static String GetPropertyUTF8Value(String name) {
        return Document.getClientProperty(name);
    }
}
