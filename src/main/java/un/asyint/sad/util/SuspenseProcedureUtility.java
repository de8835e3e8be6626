/*
 * Builds and compares suspense records for declaration items held in DataSet trees.
 * getSuspenseTransaction reads an item's own quantities as positive values. getPreviousEntries
 * reads the previous-document rows the item points to and stores their quantities negated; it
 * picks the stock list or the general list by the action cached for the item's previous procedure.
 * verifyChanges, isSameSADItem and isSameSAD compare two records field by field, while setDelta
 * and negateQuantities rewrite a record's quantities in place. getWarehouseStock builds a stock
 * row whose tariff and one quantity come from the previous document reference when that reference
 * splits into three or four parts.
 */
package un.asyint.sad.util;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import so.kernel.core.DataSet;

import un.asyint.sad.pojo.SuspenseTransaction;
import un.asyint.sad.pojo.WarehouseStock;
import un.asyref.UNACTTAB.C_UNACTTAB;
import un.asyref.services.AWReferenceService;
import un.asyref.services.spi.AWTariffVerifier;
import un.broker.asysad.suspense.SADSuspenseUtil;
import un.asyint.datasheet.GlobalConfigUtilities;

public class SuspenseProcedureUtility {

    /**
     * getGuaranteeAmount adds up the tax lines whose MOP content equals this code and ignores
     * every other line.
     */
    private static final String MOP_GUARANTEE = "0";

    /**
     * Reports whether the procedure code in characters 2 to 4 of the item's extended procedure
     * maps to the given action. A code that is not in the cache gives null from the map, so the
     * result is false.
     */
    private static boolean hasAction(DataSet item, Map<String, C_UNACTTAB.ACTIONS> cppActionCache, C_UNACTTAB.ACTIONS action) {
        String extendedProcedure = item.ds("normal").ds("TAR").ds("PRC").de("EXT").getString("----");
        // The "----" default keeps substring in range when EXT is absent and gives "--". A stored
        // value shorter than four characters would throw. For "4071" the cache key is "71".
        String previousProcedure = extendedProcedure.substring(2, 4);
        return action.equals(cppActionCache.get(previousProcedure));
    }

    /**
     * Returns one entry for each matching previous-document row, in row order, each tagged with
     * the given status. The list is empty when no row matches.
     */
    public static List<SuspenseTransaction> getPreviousEntries(DataSet sad,
                                                               DataSet sadItem,
                                                               SuspenseTransaction.STATUS status,
                                                               Map<String, C_UNACTTAB.ACTIONS> cppActionCache) {

        // Stock-based items read rows from WHS/INT and match them on ITM/NBR. All other items read
        // INT and match on ARC.
        boolean isByStock = hasAction(sadItem, cppActionCache, C_UNACTTAB.ACTIONS.WAREHOUSE_BY_STOCK);

        List<SuspenseTransaction> list = new ArrayList<>();
        int itemNumber = sadItem.ds("keys").de("RNK").getInt(0);

        if (isByStock) {
            DataSet prvItems = sad.ds("normal").ds("WHS").ds("INT").getDataSet("all");
            int totalItems = prvItems.sizePos();

            for (int i = 0; i < totalItems; i++) {
                DataSet stockItem = (DataSet) prvItems.getDataPos(i);
                DataSet stockItemNormal = stockItem.ds("normal");
                int stockItemNumber = stockItemNormal.ds("ITM").de("NBR").getInt(0);

                // Rows are kept only when their item number equals the current item's RNK key.
                if (itemNumber == stockItemNumber) {
                    SuspenseTransaction entry = new SuspenseTransaction();
                    // The previous declaration's identity comes from the row's PRV block, not from
                    // the current declaration.
                    entry.setSadOfficeCode(stockItemNormal.ds("PRV").ds("IDE").ds("CUO").de("COD").getContentString());
                    entry.setSadRegistrationYear(stockItemNormal.ds("PRV").ds("IDE").ds("REG").de("YER").getContentInteger());
                    entry.setSadRegistrationSerial(stockItemNormal.ds("PRV").ds("IDE").ds("REG").de("SER").getContentString());
                    entry.setSadRegistrationNumber(stockItemNormal.ds("PRV").ds("IDE").ds("REG").de("NBR").getContentInteger());
                    entry.setSadItemNumber(stockItemNormal.ds("PRV").ds("ITM").de("NBR").getContentInteger());
                    entry.setCountryCode(stockItemNormal.ds("CTY").de("COD").getContentString());
                    entry.setCompanyCode(stockItemNormal.ds("CMP").de("COD").getContentString());
                    entry.setTariffCode(stockItemNormal.ds("TAR").de("COD").getContentString());
                    // A stock row supplies only weight and supplementary units. Both are stored
                    // negated, opposite in sign to what getSuspenseTransaction reads, so a net
                    // mass of 120 is stored as -120.
                    entry.setWeight(GlobalConfigUtilities.getBigDecimal(stockItemNormal.ds("QTY").de("WGT"), "NETMASS", BigDecimal.ZERO).negate());
                    entry.setSupplementaryUnits(GlobalConfigUtilities.getBigDecimal(stockItemNormal.ds("QTY").de("SUP"), "SUP", BigDecimal.ZERO).negate());
                    // Packages, value and guarantee are set to zero rather than left null, because
                    // verifyChanges calls compareTo on them and would throw on null.
                    entry.setPackages(BigDecimal.ZERO);
                    entry.setValue(BigDecimal.ZERO);
                    entry.setGuarantee(BigDecimal.ZERO);

                    String warehouseCode = "";
                    // For procedure type "7" the warehouse comes from the item's link to the
                    // previous warehouse. If that link is blank, or the type is anything else, the
                    // declaration's own WHS/COD is used.
                    boolean typeIsWarehouse = sad.ds("normal").ds("IDE").ds("TYP").de("PRC").getString("").trim().equals("7");
                    if (typeIsWarehouse) {
                        warehouseCode = sadItem.ds("normal").ds("LNK").ds("PRV").de("WHS").getString("").trim();
                    }

                    if("".equals(warehouseCode)) {
                        warehouseCode = sad.ds("normal").ds("WHS").de("COD").getString("").trim();
                    }

                    entry.setWarehouseCode(warehouseCode);
                    entry.setStatus(status);

                    list.add(entry);
                }
            }
        }
        else {
            // In the general branch, the previous items are the rows under INT whose ARC field
            // equals the item rank.
            DataSet prvItems = sad.ds("normal").ds("INT").getDataSet("all");
            int totalItems = prvItems.sizePos();

            for (int i = 0; i < totalItems; i++) {
                DataSet prvItem = (DataSet) prvItems.getDataPos(i);
                DataSet prvItemNormal = prvItem.ds("normal");
                int prvItemNumber = prvItemNormal.de("ARC").getInt(0);

                if (itemNumber == prvItemNumber) {
                    SuspenseTransaction entry = new SuspenseTransaction();
                    entry.setSadOfficeCode(prvItemNormal.ds("IDE").ds("CUO").de("COD").getContentString());
                    // This branch reads the registration year from REG/DAT and the item number
                    // from TAR/HSC/ART, unlike the PRV fields used by the stock branch.
                    entry.setSadRegistrationYear(prvItemNormal.ds("IDE").ds("REG").de("DAT").getContentInteger());
                    entry.setSadRegistrationSerial(prvItemNormal.ds("IDE").ds("REG").de("SER").getContentString());
                    entry.setSadRegistrationNumber(prvItemNormal.ds("IDE").ds("REG").de("NBR").getContentInteger());
                    entry.setSadItemNumber(prvItemNormal.ds("TAR").ds("HSC").de("ART").getContentInteger());
                    entry.setCountryCode(prvItemNormal.ds("GDS").ds("ORG").de("CTY").getContentString());

                    // Items whose previous procedure maps to FREE_ZONE get an empty company code.
                    // All others take the exporter or consignee of the current declaration, not of
                    // the previous row.
                    if(hasAction(sadItem, cppActionCache, C_UNACTTAB.ACTIONS.FREE_ZONE)) {
                        entry.setCompanyCode("");
                    }
                    else {
                        entry.setCompanyCode(getCompanyCode(sad.ds("normal")));
                    }

                    String warehouseCode = "";
                    // Same warehouse rule as in the stock branch above.
                    boolean typeIsWarehouse = sad.ds("normal").ds("IDE").ds("TYP").de("PRC").getString("").trim().equals("7");
                    if (typeIsWarehouse) {
                        warehouseCode = sadItem.ds("normal").ds("LNK").ds("PRV").de("WHS").getString("").trim();
                    }

                    if("".equals(warehouseCode)) {
                        warehouseCode = sad.ds("normal").ds("WHS").de("COD").getString("").trim();
                    }

                    entry.setWarehouseCode(warehouseCode);
                    entry.setStatus(status);

                    //TODO : Revisar netmass
                    BigDecimal weight = GlobalConfigUtilities.getBigDecimal(prvItemNormal.ds("VIT").ds("WGT").de("NET"), "NETMASS", BigDecimal.ZERO);
                    // A missing weight, unit count or package count falls back to zero before
                    // negation, so no quantity field is left null.
                    BigDecimal supplementaryUnit = GlobalConfigUtilities.getBigDecimal(prvItemNormal.ds("SUP").de("QTY"), "SUP", BigDecimal.ZERO);
                    BigDecimal packages = GlobalConfigUtilities.getBigDecimal(prvItemNormal.ds("PCK").de("NBR"), "Pack_Nbr", BigDecimal.ZERO);

                    entry.setWeight(weight.negate());
                    entry.setPackages(packages.negate());
                    entry.setSupplementaryUnits(supplementaryUnit.negate());
                    entry.setValue(BigDecimal.ZERO);
                    entry.setGuarantee(BigDecimal.ZERO);

                    // Only tariff parts NB1, NB2 and NB5 are joined here, while
                    // getSuspenseTransaction joins NB1 through NB5. verifyChanges compares these
                    // strings exactly.
                    String itemTariff = prvItemNormal.ds("TAR").ds("HSC").de("NB1").getString("").trim() +
                            prvItemNormal.ds("TAR").ds("HSC").de("NB2").getString("").trim() +
                            prvItemNormal.ds("TAR").ds("HSC").de("NB5").getString("").trim();

                    entry.setTariffCode(itemTariff);

                    list.add(entry);
                }
            }
        }

        return list;
    }

    /**
     * Verifies changes between original item and current item
     */
    public static SuspenseTransaction.STATUS verifyChanges(SuspenseTransaction t1,
                                    SuspenseTransaction t2,
                                    boolean isWarehouse) {
        // Returns null when either record is null. Otherwise the first difference found decides
        // the result, checked in this order: declaration or item identity, warehouse (only when
        // isWarehouse), goods, company, then quantities.
        if(t1 != null && t2 != null) {
            if(!isSameSADItem(t1, t2)) {
                return SuspenseTransaction.STATUS.SAD_ENTRY_CHANGED;
            }

            // Every field of t1 that is checked must be non-null, because equals and compareTo are
            // called on it.
            if(isWarehouse && !t1.getWarehouseCode().equals(t2.getWarehouseCode())) {
                return SuspenseTransaction.STATUS.WAREHOUSE_CHANGED;
            }
            else if(!t1.getCountryCode().equals(t2.getCountryCode())) {
                return SuspenseTransaction.STATUS.GOODS_CHANGED;
            }
            else if(!t1.getTariffCode().equals(t2.getTariffCode())) {
                return SuspenseTransaction.STATUS.GOODS_CHANGED;
            }
            else if(!t1.getCompanyCode().equals(t2.getCompanyCode())) {
                return SuspenseTransaction.STATUS.COMPANY_CHANGED;
            }
            else if(t1.getWeight().compareTo(t2.getWeight()) != 0) {
                // compareTo ignores scale, so weights of 5.0 and 5.00 count as equal and report no
                // quantities change.
                return SuspenseTransaction.STATUS.QUANTITIES_CHANGED;
            }
            else if(t1.getSupplementaryUnits().compareTo(t2.getSupplementaryUnits()) != 0) {
                return SuspenseTransaction.STATUS.QUANTITIES_CHANGED;
            }
            else if(t1.getPackages().compareTo(t2.getPackages()) != 0) {
                return SuspenseTransaction.STATUS.QUANTITIES_CHANGED;
            }
            else if(t1.getValue().compareTo(t2.getValue()) != 0) {
                return SuspenseTransaction.STATUS.QUANTITIES_CHANGED;
            }
            else if(t1.getGuarantee().compareTo(t2.getGuarantee()) != 0) {
                return SuspenseTransaction.STATUS.QUANTITIES_CHANGED;
            }
            else {
                return SuspenseTransaction.STATUS.NO_CHANGES_DETECTED;
            }
        }

        // Only reached when t1 or t2 is null.
        return null;
    }

    /**
     * Returns a new SAD Suspense transaction form a SAD item
     */
    public static SuspenseTransaction getSuspenseTransaction(DataSet sad, DataSet sadItem) {
        // Builds a record from the item itself with positive quantities, unlike the negated rows
        // that getPreviousEntries returns.
        DataSet sadNormal = sad.ds("normal");
        SuspenseTransaction entry = new SuspenseTransaction();
        entry.setSadOfficeCode(sadNormal.ds("IDE").ds("CUO").de("COD").getContentString());
        // Registration year and number are parsed from content strings, so blank or non-numeric
        // content throws NumberFormatException.
        entry.setSadRegistrationYear(Integer.parseInt(sadNormal.ds("AST").de("RYR").getContentString()));
        entry.setSadRegistrationSerial(sadNormal.ds("IDE").ds("REG").de("SER").getContentString());
        entry.setSadRegistrationNumber(Integer.parseInt(sadNormal.ds("IDE").ds("REG").de("NBR").getContentString()));
        entry.setSadItemNumber(sadItem.ds("keys").de("RNK").getInt(0));
        // The instance id is set only here; getPreviousEntries does not set it on its entries.
        entry.setSadInstanceID(sad.ds("keys").de("instanceId").getInt(0));
        // Here the warehouse comes only from the declaration's WHS/COD, without the type "7" link
        // lookup used elsewhere.
        entry.setWarehouseCode(sadNormal.ds("WHS").de("COD").getString("").trim());

        DataSet itemNormal = sadItem.ds("normal");
        BigDecimal weight = GlobalConfigUtilities.getBigDecimal(itemNormal.ds("VIT").ds("WGT").de("NET"),
                "NETMASS", BigDecimal.ZERO);
        BigDecimal packages = GlobalConfigUtilities.getBigDecimal(itemNormal.ds("PCK").de("NBR"),
                "Pack_Nbr", BigDecimal.ZERO);
        BigDecimal valueAmount = GlobalConfigUtilities.getBigDecimal(itemNormal.ds("VIT").de("STV"),
                "NMU", BigDecimal.ZERO);
        // Supplementary units come from the line ranked 1 under TAR/SUP rather than from a single
        // field.
        BigDecimal supplementaryUnit = getSupplementaryUnit(sadItem);

        entry.setWeight(weight);
        entry.setPackages(packages);
        entry.setValue(valueAmount);
        entry.setSupplementaryUnits(supplementaryUnit);
        entry.setCountryCode(itemNormal.ds("GDS").ds("ORG").de("CTY").getContentString());
        entry.setCompanyCode(getCompanyCode(sadNormal));
        // The guarantee is the sum of this item's tax amounts whose MOP equals the guarantee code.
        entry.setGuarantee(getGuaranteeAmount(sadItem));

        // The tariff code is the trimmed NB1 to NB5 parts joined with no separator; an absent part
        // adds an empty string.
        String itemTariff = itemNormal.ds("TAR").ds("HSC").de("NB1").getString("").trim() +
                itemNormal.ds("TAR").ds("HSC").de("NB2").getString("").trim() +
                itemNormal.ds("TAR").ds("HSC").de("NB3").getString("").trim() +
                itemNormal.ds("TAR").ds("HSC").de("NB4").getString("").trim() +
                itemNormal.ds("TAR").ds("HSC").de("NB5").getString("").trim();

        entry.setTariffCode(itemTariff);

        return entry;
    }

    /**
     * Verifies if they are in the same SAD and if the SAD item number is the same
     */
    public static boolean isSameSADItem(SuspenseTransaction t1, SuspenseTransaction t2) {
        if(t1 != null && t2 != null) {
                    // Different item numbers mean different items even within one declaration.
                    // Equal numbers still need isSameSAD to confirm the declaration.
                    if(t1.getSadItemNumber() != t2.getSadItemNumber()) {
                return false;

            }
            return isSameSAD(t1, t2);
        }

        return false;
    }

    /**
     * Verifies if they are in the same SAD
     */
    public static boolean isSameSAD(SuspenseTransaction t1, SuspenseTransaction t2) {
        if(t1 != null && t2 != null) {
            // All four identity fields of t1 must be non-null because equals is called on them. A
            // null field on t2 only makes the result false.
            if(!t1.getSadOfficeCode().equals(t2.getSadOfficeCode())) {
                return false;
            }
            else if(!t1.getSadRegistrationNumber().equals(t2.getSadRegistrationNumber())) {
                return false;
            }
            else if(!t1.getSadRegistrationSerial().equals(t2.getSadRegistrationSerial())) {
                return false;
            }
            else if(!t1.getSadRegistrationYear().equals(t2.getSadRegistrationYear())) {
                return false;
            }
            else {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the Supplementary Unit Quantity as a BigDecimal value
     */
    public static BigDecimal getSupplementaryUnit(DataSet sadItem) {
        // Returns the QTY of the line keyed RNK 1 and ignores other ranks. It returns zero when no
        // line has rank 1.
        DataSet sups = sadItem.ds("normal").ds("TAR").ds("SUP").getDataSet("all");
        int totalSups = sups.sizePos();

        for(int i = 0; i < totalSups; i++) {
            DataSet sup = (DataSet) sups.getDataPos(i);

            if(sup.ds("keys").de("RNK").getInt(0) == 1) {
                return GlobalConfigUtilities.getBigDecimal(sup.ds("normal").de("QTY"), "SUP", BigDecimal.ZERO);
            }
        }

        return BigDecimal.ZERO;
    }

    /**
     * Negates the quantitative values in the given SuspenseTransaction
     * instance.
     */
    public static SuspenseTransaction negateQuantities(SuspenseTransaction entry) {
        // Changes the given instance and returns it. Null quantities stay null and the rest change
        // sign, so a weight of 40 becomes -40.
        BigDecimal weight = entry.getWeight();
        if(weight != null) {
            entry.setWeight(weight.negate());
        }

        BigDecimal sup = entry.getSupplementaryUnits();
        if(sup != null) {
            entry.setSupplementaryUnits(sup.negate());
        }

        BigDecimal value = entry.getValue();
        if(value != null) {
            entry.setValue(value.negate());
        }

        BigDecimal packages = entry.getPackages();
        if(packages != null) {
            entry.setPackages(packages.negate());
        }

        BigDecimal guarantee = entry.getGuarantee();
        if(guarantee != null) {
            entry.setGuarantee(guarantee.negate());
        }

        return entry;
    }

    /**
     * Sets the difference of the quantitative values from the original entry
     * and the current entry.
     */
    public static SuspenseTransaction setDelta(SuspenseTransaction currentEntry, SuspenseTransaction originalEntry) {
            // Overwrites each quantity of currentEntry with current minus original; originalEntry
            // must be non-null. With an original weight of 10 and a current weight of 12, the
            // stored weight becomes 2.
            currentEntry.setWeight(getDelta(originalEntry.getWeight(), currentEntry.getWeight()));
            currentEntry.setValue(getDelta(originalEntry.getValue(), currentEntry.getValue()));
            currentEntry.setPackages(getDelta(originalEntry.getPackages(), currentEntry.getPackages()));
            currentEntry.setSupplementaryUnits(getDelta(originalEntry.getSupplementaryUnits(), currentEntry.getSupplementaryUnits()));
            currentEntry.setGuarantee(getDelta(originalEntry.getGuarantee(), currentEntry.getGuarantee()));

        return currentEntry;
    }

    /**
     * Returns the difference of two BigDecimal objects.
     */
    private static BigDecimal getDelta(BigDecimal original, BigDecimal current) {
        // if the original does not exist, use the entire current value
        if(original == null) {
            return current;
        }

        // if the current value does not exist, use the negative original value
        if(current == null) {
            return original.negate();
        }

        // Equal values of different scale, such as 3.0 and 3.00, return BigDecimal.ZERO instead of
        // the scaled zero that subtract would give.
        return current.compareTo(original) != 0 ? current.subtract(original) : BigDecimal.ZERO;
    }

    /**
     * Returns the guarantee amount for the SAD item
     */
    public static BigDecimal getGuaranteeAmount(DataSet sadItem) {
        // Amounts from every matching tax line are added, so guarantee lines of 50 and 25 give 75.
        // With no tax lines the result is zero.
        DataSet taxes = sadItem.ds("normal").ds("TAX").ds("LIN").getDataSet("all");
        int totalTaxes = taxes.sizePos();
        BigDecimal amount = BigDecimal.ZERO;


        for (int i = 0; i < totalTaxes; i++) {
            DataSet tax = ((DataSet) taxes.getDataPos(i)).ds("normal");

            // Is guarantee MOP
            if(MOP_GUARANTEE.equals(tax.de("MOP").getContent())) {
                // Process amount
                amount = amount.add(GlobalConfigUtilities.getBigDecimal(tax.de("AMT"), "NMU", BigDecimal.ZERO));
            }
        }

        return amount;
    }

    /**
     * Returns the company code from the SAD (Exporter or Consignee)
     *
     * @param sad the SAD
     * @return the company code
     */
    public static String getCompanyCode(DataSet sad) {
        // Expects the declaration's normal DataSet, which is what every caller here passes. Flow
        // "E" selects the exporter code; any other flow, including an empty one, selects the
        // consignee code.
        boolean isExportSAD = "E".equals(sad.ds("PTY").de("FLW").getString("").trim());
        return isExportSAD ? sad.ds("CMP").ds("EXP").de("COD").getString("").trim() :
                sad.ds("CMP").ds("CON").de("COD").getString("").trim();
    }

    /**
     * Creates a warehouse stock based on the SAD and SAD item details
     */
    public static WarehouseStock getWarehouseStock(DataSet sad, DataSet sadItem) {
        // Warehouse code, net weight, units and tariff are first read from the item; the tariff
        // and one quantity may then be replaced from the previous document reference.
        WarehouseStock w = new WarehouseStock();

        // Verify warehouse code
        String warehouseCode = "";
        boolean typeIsWarehouse = sad.ds("normal").ds("IDE").ds("TYP").de("PRC").getString("").trim().equals("7");
        if(typeIsWarehouse) {
            warehouseCode = sadItem.ds("normal").ds("LNK").ds("PRV").de("WHS").getString("").trim();
        }

        // Unlike getPreviousEntries, the declaration code is used as the fallback only for types
        // other than "7", so a type "7" item with no linked warehouse keeps an empty code.
        if(!typeIsWarehouse && "".equals(warehouseCode)) {
            warehouseCode = sad.ds("normal").ds("WHS").de("COD").getString("").trim();
        }

        DataSet itemNormal = sadItem.ds("normal");
        BigDecimal weight = GlobalConfigUtilities.getBigDecimal(itemNormal.ds("VIT").ds("WGT").de("NET"),
                "NETMASS", BigDecimal.ZERO);
        BigDecimal supplementaryUnit = getSupplementaryUnit(sadItem);
        String itemTariff = itemNormal.ds("TAR").ds("HSC").de("NB1").getString("").trim() +
                itemNormal.ds("TAR").ds("HSC").de("NB2").getString("").trim() +
                itemNormal.ds("TAR").ds("HSC").de("NB3").getString("").trim() +
                itemNormal.ds("TAR").ds("HSC").de("NB4").getString("").trim() +
                itemNormal.ds("TAR").ds("HSC").de("NB5").getString("").trim();
        // Previous document reference is split on '&': tariff and quantity parts
        String[] value = itemNormal.ds("LNK").ds("PRV").de("DOC").getString("").trim().split("&");
        // Only references that split into three or four parts are used; any other reference leaves
        // the item's own tariff and quantities in place.
        if (value!=null && (value.length == 3||value.length == 4) ){
            // Part 1 becomes the tariff, followed by part 3 when there are four parts. For
            // "A&B&C&D" the tariff is "BD" and part 2, "C", is the quantity.
            itemTariff = value[1]+(value.length == 4 && value[2]!=null ? value[3] :"");
            Date regDate = (Date) sad.ds("normal").ds("IDE").ds("REG").de("DAT").getContent();
            // Part 1 is cut into its first six characters, the next two, and the rest up to the
            // configured tariff length. After trimming it must hold at least that many characters,
            // or substring throws.
            String hs6_cod = value[1].trim().substring(0,6);
            String tar_pr1 = value[1].trim().substring(6,8);
            String tar_pr2 = value[1].trim().substring(8,SADSuspenseUtil.getTariffLength());
            // The tariff is looked up as of the declaration's registration date from REG/DAT.
            AWTariffVerifier tariffVerifier = AWReferenceService.getInstance().getTariffVerifier();
            AWTariffVerifier.TariffInfo tariffInfo =  tariffVerifier.getTariff(hs6_cod+tar_pr1+tar_pr2, regDate, false);
            // If the tariff is valid at that date and defines a first unit of measure, part 2
            // becomes the supplementary quantity; otherwise part 2 replaces the net weight.
            if (tariffInfo!=null && tariffInfo.isTariffDateValid() && tariffInfo.getUnitOfMeasure(1)!=null) {
                supplementaryUnit = GlobalConfigUtilities.getBigDecimal(value[2], "SUP");
            }else{
                //TODO : Review Net Weight.
                weight = GlobalConfigUtilities.getBigDecimal(value[2], "NETMASS"); 
            }
        }
        // Country and company always come from the current item and declaration, never from the
        // reference.
        w.setSupplementaryUnits(supplementaryUnit);
        w.setTariffCode(itemTariff);
        w.setWeight(weight);
        w.setCountryCode(itemNormal.ds("GDS").ds("ORG").de("CTY").getString("").trim());
        w.setCompanyCode(getCompanyCode(sad.ds("normal")));
        w.setWarehouseCode(warehouseCode);
        return w;
    }
}
