// Stand-in for the host kernel: where the module runs; the launcher is the client.
package so.kernel;

public class Global {

    public static boolean isClient() {
        return true;
    }

    public static boolean isApplet() {
        return false;
    }
}
