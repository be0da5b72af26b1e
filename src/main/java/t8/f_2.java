/*
 * A class with one method, which takes a u8.i_2 item and returns nothing.
 */
package t8;

/** Validator of share content. */
public class f_2 {
    public void a(u8.i_2 item) {
    }
}
