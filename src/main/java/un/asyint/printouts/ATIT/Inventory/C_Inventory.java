package un.asyint.printouts.ATIT.Inventory;

/**
 * Constants of the Inventory printout, its finder and its rules; it holds none yet.
 */
public interface C_Inventory {
}
