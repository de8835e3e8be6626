/*
 * Sorts the TRA transactions with TransactionComparator and appends a copy of each one's normal
 * part to TMP.TRA. Each copy is tagged with the IND of the first GDS goods that matches it. Active
 * goods are then copied and given the SUP, WGT, VAL and PCK of their highest-ranked matching
 * transaction under REM. They are sorted with GoodsComparator and added to TMP.GDS. Both passes
 * match with isSameGoods on SAD item number, tariff code and country code, and setIndicator reads
 * GDS through the doc field that apply assigns first.
 */
package un.asyint.sad;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import so.kernel.core.DataSet;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KNumberedSubDocument;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.kernel.core.SubDataSet;
import so.kernel.core.interfaces.DocumentInterface;

import un.asyint.sad.util.GoodsComparator;
import un.asyint.sad.util.TransactionComparator;

/**
 * Builds the TMP view: copies every TRA transaction into TMP.TRA in comparator order, and copies
 * the goods whose IND has the IND_ACTIVE bit (value 4) set into TMP.GDS.
 */
public class R_DoVisibleDataSet extends Rule {

    private D_SuspenseSAD doc;

    @Override
    public void apply(KernelEvent e) {
        doc = (D_SuspenseSAD) e.getSource();
        
        List<DataSet> transactions = new ArrayList<>();
        KNumberedSubDataSet sdsTra = (KNumberedSubDataSet) doc.ds("TRA");
        int totalDocuments  = sdsTra.countDocuments();
        // documents are numbered from 1
        for(int i=1;i<=totalDocuments;i++) {
            transactions.add(sdsTra.getDocument(i));
        }
        // The sorted list holds the original TRA documents, not the copies, so getLastTransaction
        // later reads keys.RNK from them; its order also fixes the order in which the TMP.TRA
        // entries are created.
        Collections.sort(transactions, new TransactionComparator());        
        KNumberedSubDataSet sdsTmpTra = (KNumberedSubDataSet) doc.ds("TMP").ds("TRA");
        for (DataSet tra : transactions) {
            KNumberedSubDocument tmpTransaction = sdsTmpTra.addDocument();
            // Only the normal subtree is copied, so the TMP.TRA copies carry no keys part.
            tmpTransaction.ds("normal").copyFrom(tra.ds("normal"));
            setIndicator(tmpTransaction);
        }

        List<DataSet> tmpGoodsList = new ArrayList<DataSet>();
        SubDataSet sdsGoods = (SubDataSet) doc.ds("GDS");
        SubDataSet sdsTmpGoods = (SubDataSet) doc.ds("TMP").ds("GDS");
        int totalGds = sdsGoods.countAll();
        for (int i = 0; i < totalGds; i++) {
            DataSet goods = (DataSet) sdsGoods.getAllAt(i);
            // Bitwise test of the active flag: with IND_ACTIVE at 4, an IND of 5 passes (5 & 4 =
            // 4) and an IND of 3 is skipped (3 & 4 = 0).
            if ((goods.ds("normal").de("IND").getInt(0) & C_SuspenseSAD.IND_ACTIVE) != 0) {
                // The new document is kept in tmpGoodsList and is only added to TMP.GDS after the
                // whole list has been sorted.
                DataSet tmpGoods = (DataSet) sdsTmpGoods.createDocument();
                tmpGoods.copyFrom(goods);
                tmpGoodsList.add(tmpGoods);
                DataSet lastTransaction = getLastTransaction(goods, transactions);
                // Goods with no matching transaction get no REM segment.
                if (lastTransaction != null) {
                    DataSet rem = lastTransaction.ds("normal").ds("REM");
                    tmpGoods.seg("REM").add("SUP").tryToSetContent(rem.de("SUP").getContent());
                    tmpGoods.ds("REM").add("WGT").tryToSetContent(rem.de("WGT").getContent());
                    tmpGoods.ds("REM").add("VAL").tryToSetContent(rem.de("VAL").getContent());
                    tmpGoods.ds("REM").add("PCK").tryToSetContent(rem.de("PCK").getContent());
                }
            }
        }
        Collections.sort(tmpGoodsList, new GoodsComparator());
        for (DataSet goods : tmpGoodsList) {
            sdsTmpGoods.addDocument((DocumentInterface) goods);
        }
    }

    /**
     * Returns the matching transaction with the largest keys.RNK, or null if none matches. The
     * strict comparison keeps the earlier one on ties: ranks 2, 5, 5 in list order yield the first
     * rank-5 transaction.
     */
    private DataSet getLastTransaction(DataSet goods, List<DataSet> transactions) {
        DataSet lastTransaction = null;
        for (DataSet transaction : transactions) {
            if (isSameGoods(transaction, goods)) {
                if (lastTransaction == null) {
                    lastTransaction = transaction;
                } else {
                    if (lastTransaction.ds("keys").de("RNK").getInt(0) < transaction.ds("keys").de("RNK").getInt(0)) {
                        lastTransaction = transaction;
                    }
                }
            }
        }
        return lastTransaction;
    }

    /**
     * Copies the IND of the first GDS goods that matches into the transaction's normal tmp IND;
     * the early return ignores later matches, and with no match nothing is set.
     */
    private void setIndicator(DataSet transaction) {
        SubDataSet sdsGoods = (SubDataSet) doc.ds("GDS");
        int countAll = sdsGoods.countAll();
        for(int i=0;i<countAll;i++) {
            DataSet goods = (DataSet) sdsGoods.getAllAt(i);
            if(isSameGoods(transaction, goods)) {
                transaction.ds("normal").tmp("IND").tryToSetContent(goods.ds("normal").de("IND").getContent());
                return;
            }
        }
    }

    /**
     * Goods values come from keys, transaction values from normal (item from SAD, codes from GDS),
     * so the two sides read different paths; the checks stop at the first mismatch.
     */
    private boolean isSameGoods(DataSet transaction, DataSet goods) {
        int goodsSadItem = goods.ds("keys").ds("SAD").de("ITM").getInt(0);
        int traSadItemNumber = transaction.ds("normal").ds("SAD").de("ITM").getInt(0);
        if (goodsSadItem != traSadItemNumber) {
            return false;
        }
        String goodsTariff = goods.ds("keys").ds("HSC").de("COD").getString("");
        String traTariff = transaction.ds("normal").ds("GDS").ds("HSC").de("COD").getString("");
        if (!goodsTariff.equals(traTariff)) {
            return false;
        }
        String goodsCountry = goods.ds("keys").ds("CTY").de("COD").getString("");
        String traCountry = transaction.ds("normal").ds("GDS").ds("CTY").de("COD").getString("");
        if (!goodsCountry.equals(traCountry)) {
            return false;
        }
        return true;
    }

}
