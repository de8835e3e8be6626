// Stand-in for the host kernel's reference service: the actions a previous procedure can carry.
package un.asyref.UNACTTAB;

public interface C_UNACTTAB {

    enum ACTIONS {
        WAREHOUSE_BY_STOCK,
        FREE_ZONE
    }
}
