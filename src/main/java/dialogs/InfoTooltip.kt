/*
 * Puts the title on the first line and the message on the second in a text view padded by 24 px on
 * each side, then shows it in a wrap-content popup dropped down below the anchor.
 */
package dialogs

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

/** A short explanation popping up under the view it explains. */
class InfoTooltip(val activity: Activity, val title: String, val message: String, val style: Int) {
    fun show(anchor: View) {
        val text = TextView(activity).apply { text = "$title\n$message"; setPadding(24, 24, 24, 24) }
        PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).showAsDropDown(anchor)
    }
}
