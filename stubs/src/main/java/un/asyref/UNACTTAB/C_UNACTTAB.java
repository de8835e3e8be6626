// Stand-in for the host's reference service: the actions a previous procedure can carry.
package un.asyref.UNACTTAB;

public interface C_UNACTTAB {

    enum ACTIONS {
        WAREHOUSE_BY_STOCK,
        FREE_ZONE
    }
}
