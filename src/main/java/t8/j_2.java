/*
 * Result handler that keeps a request code and a callback. a() ignores resultCode and returns what
 * na.i_2.e0 reports for the stored code, the Intent and an l_2 wrapping the callback.
 */
package t8;

import Q7.u_2;

import android.content.Intent;

public final class j_2 implements g8.i_2 {
    public final int a;

    public final u_2 b;

    public j_2(int requestCode, C.b_2 callback) {
        this.a = requestCode;
        this.b = callback;
    }

    @Override
    public final boolean a(int resultCode, Intent data) {
        return na.i_2.e0(this.a, data, new l_2(this.b));
    }
}
