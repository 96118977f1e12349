/*
 * Stand-in for the OnePlusX (Ope) tracking SDK's state (not served by Maven Central): c tells
 * whether the SDK has been started (vb.a_2.start).
 */
package rb;

public final class c_2 {
    public static boolean c;

    private c_2() {
    }
}
