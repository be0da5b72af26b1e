/*
 * Subclass of f_2 whose constructor does not store its int, and whose a just passes the item on to
 * f_2.
 */
package t8;

public final class e_2 extends f_2 {
    public e_2(int value) {
    }

    @Override
    public final void a(u8.i_2 item) {
        super.a(item);
    }
}
