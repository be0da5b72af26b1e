/*
 * e0 returns true exactly when both data and processor are non-null, whatever the request code.
 */
package na;

import android.content.Intent;

/** Share result processing. */
public final class i_2 {
    /** Whether the result carries data for its processor. */
    public static boolean e0(int requestCode, Intent data, t8.l_2 processor) {
        return data != null && processor != null;
    }
}
