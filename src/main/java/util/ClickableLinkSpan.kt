/*
 * A URL span whose click is handed to a callback.
 */
package util

import android.content.Context
import android.text.style.URLSpan
import android.view.View

/** A link span that runs [onClick] instead of opening [url] itself. */
class ClickableLinkSpan(val context: Context, private val onClick: () -> Unit, url: String) : URLSpan(url) {
    override fun onClick(widget: View) {
        // URLSpan's own onClick, which would open the url, is not called.
        onClick()
    }
}
