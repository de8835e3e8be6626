package un.asyint.printouts.ATIT.Account;

/**
 * Constants of the Account printout, its finder and its rules; it holds none yet.
 */
public interface C_Account {
}
