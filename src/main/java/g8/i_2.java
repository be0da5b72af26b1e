/*
 * Declares one boolean callback that receives a result code and the returned Intent.
 */
package g8;

import android.content.Intent;

/** Handles an activity result for one request code. */
public interface i_2 {
    boolean a(int resultCode, Intent data);
}
