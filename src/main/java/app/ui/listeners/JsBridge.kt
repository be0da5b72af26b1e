package app.ui.listeners

import android.app.Activity
import android.webkit.JavascriptInterface

/** What a page may call on the app: close() ends the flow it is shown in. */
class JsBridge(private val activity: Activity, private val onClose: () -> Unit) {
    @JavascriptInterface
    fun close() {
        activity.runOnUiThread(onClose)
    }
}
