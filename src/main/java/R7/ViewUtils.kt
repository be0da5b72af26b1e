package R7

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.text.Spanned
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.core.view.updatePadding

object ViewUtils {
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: activity.window.decorView
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun isEmailInvalid(email: String): Boolean = !Patterns.EMAIL_ADDRESS.matcher(email).matches()

    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    fun setOnClick(view: View?, action: (View) -> Any?) {
        view?.setOnClickListener { action(it) }
    }

    /** A shown popup closes on a touch outside it, over a clear background. */
    fun setupPopup(popupWindow: PopupWindow) {
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isOutsideTouchable = true
        popupWindow.update()
    }

    fun applyTopInset(view: View, inset: Int) = view.updatePadding(top = inset)

    fun applyBottomInset(view: View, inset: Int) = view.updatePadding(bottom = inset)

    fun setOnClickAction(view: View, action: () -> Unit) {
        view.setOnClickListener { action() }
    }

    /** The store's name, and the item's name prefixed by its quantity when more than one. */
    fun setStoreAndItemNames(context: Context, storeView: TextView, storeName: String?, itemView: TextView, itemName: String?, quantity: Int) {
        storeView.text = storeName
        itemView.text = if (quantity > 1) "$quantity × $itemName" else itemName
    }

    /** The opening anchor tag of a link to [url]. */
    fun toLink(url: String): String = "<a href=\"$url\">"

    fun parseAsHtml(text: String): Spanned = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
