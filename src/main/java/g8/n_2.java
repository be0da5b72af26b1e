/*
 * Declares two getters with no defaults, which every implementing feature must supply.
 */
package g8;

/** A share dialog feature: the minimum protocol version and the action it requests. */
public interface n_2 {
    int a();

    String c();
}
