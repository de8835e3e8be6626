package un.asyint.printouts.ATIT.List;

/**
 * Constants of the List printout, its finder and its rules; it holds none yet.
 */
public interface C_List {
}
