/*
 * Serializable holder of weight and supplementary units for one warehouse, company, country and
 * tariff combination. Equality and hashing use only the four codes, so records with equal codes
 * but different amounts count as the same key in a set or map.
 */
package un.asyint.sad.pojo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Objects;

public class WarehouseStock implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * These four codes form the equality key; changing one while the object sits in a hash-based
     * collection changes its hash code and hides it from lookups.
     */
    private String tariffCode;
    private String countryCode;
    private String companyCode;
    private String warehouseCode;
    private BigDecimal weight;
    private BigDecimal supplementaryUnits;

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

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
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

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // isInstance is false for null, so equals(null) returns false, and subclass instances are
        // accepted.
        if (!WarehouseStock.class.isInstance(o)) {
            return false;
        }

        WarehouseStock other = (WarehouseStock) o;
        // Objects.equals treats two null codes as equal.
        return Objects.equals(this.warehouseCode, other.warehouseCode) &&
                Objects.equals(this.companyCode, other.companyCode) &&
                Objects.equals(this.countryCode, other.countryCode) &&
                Objects.equals(this.tariffCode, other.tariffCode);

    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, keeping the two consistent.
        return Objects.hash(warehouseCode, companyCode, countryCode, tariffCode);
    }
}
