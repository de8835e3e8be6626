package un.asyint.printouts.whs.List;

/**
 * Constants of the warehouse List printout, its finder and its rules; it holds none yet.
 */
public interface C_List {
}
