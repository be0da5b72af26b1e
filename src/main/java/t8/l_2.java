/*
 * Holder for one u_2 callback, which is null when built by k_2.
 */
package t8;

import Q7.u_2;

public final class l_2 {
    public final u_2 a;

    public l_2(u_2 callback) {
        this.a = callback;
    }
}
