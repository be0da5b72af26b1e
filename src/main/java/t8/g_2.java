/*
 * Two shared e_2 instances built with 2 and 1; e_2 does not keep that number.
 */
package t8;

public final class g_2 {
    public static final e_2 a = new e_2(2);
    public static final e_2 b = new e_2(1);
}
