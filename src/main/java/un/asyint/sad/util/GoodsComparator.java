/*
 * Orders goods DataSets ascending by the item number at keys/SAD/ITM and returns 0 for equal
 * numbers; it compares the two values instead of subtracting them, so large values cannot
 * overflow.
 */
package un.asyint.sad.util;

import java.util.Comparator;

import so.kernel.core.DataSet;

/**
 * Class used to order goods from a SAD Suspense
 * 
 *
 */
public class GoodsComparator implements Comparator<DataSet> {

    @Override
    public int compare(DataSet o1, DataSet o2) {
        int sadItem1 = o1.ds("keys").ds("SAD").de("ITM").getInt(0);
        int sadItem2 = o2.ds("keys").ds("SAD").de("ITM").getInt(0);
        
        if(sadItem1 != sadItem2) {
            return sadItem1 > sadItem2 ? 1 : -1;
        }
        
        return 0;
    }
}
