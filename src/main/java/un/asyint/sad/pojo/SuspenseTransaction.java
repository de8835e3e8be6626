/*
 * Serializable data holder for one suspense transaction line: its SAD keys, tariff, country,
 * company, warehouse and action codes, BigDecimal measurements, a STATUS and an optional link to
 * another transaction. It has only accessors, a key constructor and toString, and nothing
 * validates or derives values. With no equals or hashCode override, instances compare by identity.
 */
package un.asyint.sad.pojo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class SuspenseTransaction implements Serializable {
    /**
     * Fixed version number checked by Java serialization when an instance is read back.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Statuses of a transaction
     */
    public enum STATUS {

        /**
         * The constants hold no data; this class never picks one itself, it only stores the value
         * given to setStatus and prints it in toString.
         */
        ENTRY_CANCELLED,
        ENTRY_REQUEST,
        SAD_CANCELLED,
        EXIT_REQUEST,
        EXIT_CANCELLED,
        CHANGE_OWNER,
        GOODS_CHANGED,
        QUANTITIES_CHANGED,
        SAD_ENTRY_CHANGED,
        WAREHOUSE_CHANGED,
        COMPANY_CHANGED,
        NO_CHANGES_DETECTED

    }
    /**
     * Primitive int fields such as this and sadInstanceID default to 0 rather than null when
     * unset.
     */
    private int transactionRank;
    private int sadInstanceID;
    // KEYS
    private int sadItemNumber;
    private String sadOfficeCode;
    /**
     * Year and registration number are Integer, so they stay null after the no-argument
     * constructor, while sadItemNumber is a primitive int.
     */
    private Integer sadRegistrationYear;
    private String sadRegistrationSerial;
    private Integer sadRegistrationNumber;
    /**
     * Date is mutable and the accessors pass the same reference in and out, so changes made by a
     * caller show up in this object.
     */
    private Date sadRegistrationDate;
    private String tariffCode;
    private String countryCode;
    private String companyCode;
    private String warehouseCode;
    private String actionCode;

    // MEASUREMENTS
    private BigDecimal weight;
    /**
     * All five measurements start null; no constructor sets them.
     */
    private BigDecimal supplementaryUnits;
    private BigDecimal value;
    private BigDecimal packages;
    private BigDecimal guarantee;

    private STATUS status;
    /**
     * Points at another SuspenseTransaction; default serialization writes the linked object along
     * with this one, and toString leaves it out.
     */
    private SuspenseTransaction linkedEntry;


    public SuspenseTransaction() {

    }

    /**
     * Sets only the five identifying keys; the int year and number are autoboxed into their
     * Integer fields, and every other field keeps its default.
     */
    public SuspenseTransaction(String sadOfficeCode, int sadRegistrationYear, String sadRegistrationSerial, int sadRegistrationNumber, int sadItemNumber) {
        this.sadOfficeCode = sadOfficeCode;
        this.sadRegistrationYear = sadRegistrationYear;
        this.sadRegistrationSerial = sadRegistrationSerial;
        this.sadRegistrationNumber = sadRegistrationNumber;
        this.sadItemNumber = sadItemNumber;
    }

    public SuspenseTransaction getLinkedEntry() {
        return linkedEntry;
    }

    public void setLinkedEntry(SuspenseTransaction linkedEntry) {
        this.linkedEntry = linkedEntry;
    }

    public STATUS getStatus() {
        return status;
    }

    public void setStatus(STATUS status) {
        this.status = status;
    }

    public String getSadOfficeCode() {
        return sadOfficeCode;
    }

    public void setSadOfficeCode(String sadOfficeCode) {
        this.sadOfficeCode = sadOfficeCode;
    }

    public String getSadRegistrationSerial() {
        return sadRegistrationSerial;
    }

    public void setSadRegistrationSerial(String sadRegistrationSerial) {
        this.sadRegistrationSerial = sadRegistrationSerial;
    }

    public int getSadItemNumber() {
        return sadItemNumber;
    }

    public void setSadItemNumber(int sadItemNumber) {
        this.sadItemNumber = sadItemNumber;
    }

    public String getTariffCode() {
        return tariffCode;
    }

    public void setTariffCode(String tariffCode) {
        this.tariffCode = tariffCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public BigDecimal getWeight() {
        return weight;
    }

    public void setWeight(BigDecimal weight) {
        this.weight = weight;
    }

    public BigDecimal getSupplementaryUnits() {
        return supplementaryUnits;
    }

    public void setSupplementaryUnits(BigDecimal supplementaryUnits) {
        this.supplementaryUnits = supplementaryUnits;
    }

    /**
     * May return null; assigning the result to an int unboxes it and throws NullPointerException
     * in that case.
     */
    public Integer getSadRegistrationYear() {
        return sadRegistrationYear;
    }

    public void setSadRegistrationYear(Integer sadRegistrationYear) {
        this.sadRegistrationYear = sadRegistrationYear;
    }

    public Integer getSadRegistrationNumber() {
        return sadRegistrationNumber;
    }

    public void setSadRegistrationNumber(Integer sadRegistrationNumber) {
        this.sadRegistrationNumber = sadRegistrationNumber;
    }

    public BigDecimal getPackages() {
        return packages;
    }

    public void setPackages(BigDecimal packages) {
        this.packages = packages;
    }

    public int getSadInstanceID() {
        return sadInstanceID;
    }

    public void setSadInstanceID(int sadInstanceID) {
        this.sadInstanceID = sadInstanceID;
    }

    public int getTransactionRank() {
        return transactionRank;
    }

    public void setTransactionRank(int transactionRank) {
        this.transactionRank = transactionRank;
    }

    public BigDecimal getValue() {
        return value;
    }

    public void setValue(BigDecimal value) {
        this.value = value;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public BigDecimal getGuarantee() {
        return guarantee;
    }

    public void setGuarantee(BigDecimal guarantee) {
        this.guarantee = guarantee;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public Date getSadRegistrationDate() {
        return sadRegistrationDate;
    }

    public void setSadRegistrationDate(Date sadRegistrationDate) {
        this.sadRegistrationDate = sadRegistrationDate;
    }

    public String getActionCode() {
        return actionCode;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    /**
     * Builds a one-line summary in which null fields print as null. Instance ID, rank,
     * registration date, warehouse, action code and linked entry are left out.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(sadOfficeCode).append(" ");
        sb.append(sadRegistrationYear).append(" ");
        // Serial and number are joined without a separator, so serial C and number 12 print as
        // C12, followed by " - " and the item number.
        sb.append(sadRegistrationSerial).append(sadRegistrationNumber).append(" - ");
        sb.append(sadItemNumber).append(" ");
        sb.append(tariffCode).append(" ");
        sb.append(countryCode).append(" ");
        sb.append(companyCode).append(" ");
        sb.append("NET:").append(weight).append("; ");
        sb.append("SUP:").append(supplementaryUnits).append("; ");
        sb.append("PCK:").append(packages).append("; ");
        sb.append("VALUE:").append(value).append("; ");
        sb.append("GTY:").append(guarantee).append("; ");
        sb.append("STATUS:").append(status).append("; ");
        return sb.toString();
    }
}
