package un.asyint.printouts.whs.summary;

/**
 * Constants of the Summary printout, its finder and its rules; it holds none yet.
 */
public interface C_Summary {
}
