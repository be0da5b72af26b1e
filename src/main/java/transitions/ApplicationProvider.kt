/*
 * Builds activity start-option bundles that choose the enter and exit animations. The default uses
 * the platform's fade in and fade out.
 */
package transitions

import android.content.Context
import android.os.Bundle
import androidx.core.app.ActivityOptionsCompat

object ApplicationProvider {
    /** Start options that play [enter] on the new screen and [exit] on the one it covers. */
    fun makeCustomAnimation(context: Context, enter: Int, exit: Int): Bundle? =
        ActivityOptionsCompat.makeCustomAnimation(context, enter, exit).toBundle()

    /** The start options most screens open with. */
    fun defaultOptions(context: Context): Bundle? =
        makeCustomAnimation(context, android.R.anim.fade_in, android.R.anim.fade_out)
}
