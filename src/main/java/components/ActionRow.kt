/*
 * A frame layout row whose action callback its owner sets; the callback starts as null.
 */
package components

import android.content.Context
import android.widget.FrameLayout

/** A settings-style row that runs [onAction] when acted on. */
class ActionRow(context: Context) : FrameLayout(context) {
    var onAction: (() -> Unit)? = null
}
