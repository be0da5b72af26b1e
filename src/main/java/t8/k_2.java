package t8;

import android.content.Intent;

/**
 * Result handler like j_2 but without a callback: a() ignores resultCode and passes an l_2 holding
 * null.
 */
public final class k_2 implements g8.i_2 {
    public final int a;

    public k_2(int requestCode) {
        this.a = requestCode;
    }

    @Override
    public final boolean a(int resultCode, Intent data) {
        return na.i_2.e0(this.a, data, new l_2(null));
    }
}
