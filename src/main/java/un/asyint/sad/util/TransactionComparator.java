/*
 * Orders transaction DataSets ascending by the item number at normal/SAD/ITM and, for equal items,
 * by the RNK key; the result is 0 only when both values match.
 */
package un.asyint.sad.util;

import java.util.Comparator;

import so.kernel.core.DataSet;

/**
 * Class used to order SAD Suspense transactions dataset
 * 
 *
 */
public class TransactionComparator implements Comparator<DataSet> {

    @Override
    public int compare(DataSet o1, DataSet o2) {
        int sadItem1 = o1.ds("normal").ds("SAD").de("ITM").getInt(0);
        int sadItem2 = o2.ds("normal").ds("SAD").de("ITM").getInt(0);
        
        // Relational tests rather than subtraction keep large values from overflowing.
        if(sadItem1 != sadItem2) {
            return sadItem1 > sadItem2 ? 1 : -1;
        }
        
        int rank1 = o1.ds("keys").de("RNK").getInt(0);
        int rank2 = o2.ds("keys").de("RNK").getInt(0);

        if(rank1 != rank2) {
            return rank1 > rank2 ? 1 : -1;
        }
        
        return 0;
    }
}
