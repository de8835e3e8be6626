// Stand-in for the host kernel: debug lines go to standard error.
package so.util;

public class DebugOutput {

    public static void print(String text) {
        System.err.println(text);
    }
}
