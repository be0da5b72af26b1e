/*
 * Stateless UI helpers in one object: input checks, dp conversion, click and popup wiring, padding
 * and status-bar styling, background image loading, and item text and tag-chip building. Only
 * loadImage keeps anything between calls, using the view's tag to tie a finished download to the
 * latest request for that view.
 */
package R7

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Patterns
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.text.Spanned
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import android.content.ContextWrapper
import android.net.ConnectivityManager
import android.widget.ImageView
import android.widget.Toast
import androidx.compose.ui.graphics.Color as ComposeColor
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.item.response.ItemTag
import listeners.SafeClickListener
import java.net.URL

object ViewUtils {
    fun hideKeyboard(activity: Activity) {
        // With no focused view the decor view's token is used, so the call still targets this
        // window.
        val view = activity.currentFocus ?: activity.window.decorView
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Uses Android's built-in email pattern; any text that fails to match counts as invalid.
     */
    fun isEmailInvalid(email: String): Boolean = !Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /** A phone number in international form: "+", then 7 to 15 digits. */
    fun isInvalidPhoneNumber(phone: String): Boolean = !Regex("\\+[0-9]{7,15}").matches(phone.replace(" ", ""))

    /** An address needs a letter and at least five characters. */
    fun isInvalidAddress(address: String): Boolean = address.trim().length < 5 || address.none { it.isLetter() }

    /**
     * Uses the system density, not a context's, and truncates: 10 dp at density 2.625 gives 26.25,
     * so 26 px.
     */
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    /**
     * A null view is skipped; the action's return value is discarded.
     */
    fun setOnClick(view: View?, action: (View) -> Any?) {
        view?.setOnClickListener { action(it) }
    }

    /** A shown popup closes on a touch outside it, over a clear background. */
    fun setupPopup(popupWindow: PopupWindow) {
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isOutsideTouchable = true
        // update() applies the new background and touch setting to a popup that is already
        // showing.
        popupWindow.update()
    }

    /**
     * Only the top padding changes; the other three sides keep their values, as with the bottom in
     * the next helper.
     */
    fun applyTopInset(view: View, inset: Int) = view.updatePadding(top = inset)

    fun applyBottomInset(view: View, inset: Int) = view.updatePadding(bottom = inset)

    fun setOnClickAction(view: View, action: () -> Unit) {
        view.setOnClickListener { action() }
    }

    /** The store's name, and the item's name prefixed by its quantity when more than one. */
    fun setStoreAndItemNames(context: Context, storeView: TextView, storeName: String?, itemView: TextView, itemName: String?, quantity: Int) {
        storeView.text = storeName
        // Quantity 3 and name Bag give "3 × Bag"; a quantity of 1 or less shows the name alone.
        itemView.text = if (quantity > 1) "$quantity × $itemName" else itemName
    }

    /** The opening anchor tag of a link to [url]. */
    fun toLink(url: String): String = "<a href=\"$url\">"

    /**
     * Legacy mode separates block elements such as paragraphs with blank lines.
     */
    fun parseAsHtml(text: String): Spanned = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)

    /**
     * Both must hold: at least one left and a state of AVAILABLE or FEW_LEFT, so zero left with
     * AVAILABLE is unavailable.
     */
    fun isItemAvailable(item: BasicItem) =
        item.itemsAvailable > 0 && (item.itemState == ItemState.AVAILABLE || item.itemState == ItemState.FEW_LEFT)

    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }

    fun setOnSafeClickListener(view: View, action: () -> Unit) = view.setOnClickListener(SafeClickListener(action))

    /** Colours the status bar with [colorRes], with dark icons when [lightBar]. */
    fun setStatusBarStyle(window: Window, context: Context, colorRes: Int, lightBar: Boolean) {
        window.statusBarColor = ContextCompat.getColor(context, colorRes)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = lightBar
    }

    /** Loads the picture at [url] into [view] off the main thread; a blank url leaves the view as it is. */
    fun loadImage(url: String?, view: ImageView) {
        if (url.isNullOrBlank()) return
        // The tag marks the latest url asked for this view; a recycled view given a new url
        // overwrites it.
        view.tag = url
        Thread {
            // A bad url, an I/O error or an undecodable stream all become null, and the view keeps
            // its old image.
            val bitmap = runCatching { URL(url).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull()
            // post moves back to the main thread, where views must be touched; the tag check drops
            // a result that a newer request has replaced.
            if (bitmap != null) view.post { if (view.tag == url) view.setImageBitmap(bitmap) }
        }.start()
    }

    fun loadLogo(url: String?, view: ImageView) = loadImage(url, view)

    fun loadIcon(url: String?, view: ImageView) = loadImage(url, view)

    fun setVisible(view: View, visible: Boolean) {
        // GONE, not INVISIBLE, so a hidden view takes no layout space.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun isBlank(text: String?) = text.isNullOrBlank()

    fun hasItems(list: Collection<*>?) = !list.isNullOrEmpty()

    /**
     * Without an item name, falls back to the store's name and branch, then to an empty string.
     */
    fun getItemName(context: Context, item: BasicItem) = item.information.name ?: item.store.storeNameAndBranch.orEmpty()

    /**
     * Tags lacking short text are dropped first; short texts A and B give "A, B... ".
     */
    fun joinTags(tags: List<ItemTag>?) = tags.orEmpty().mapNotNull { it.shortText }.joinToString(", ", postfix = "... ")

    /** The chips under the description: the item's first two tags with a short text. */
    fun buildFirstTag(context: Context, item: BasicItem) = item.itemTags.orEmpty().mapNotNull { it.shortText }.getOrNull(0)

    /**
     * Indexes the filtered list, so a tag without short text does not count; fewer than two texts
     * gives null.
     */
    fun buildSecondTag(context: Context, item: BasicItem) = item.itemTags.orEmpty().mapNotNull { it.shortText }.getOrNull(1)

    /**
     * Only the id SELLING_FAST gets the first colour; every other id, known or not, gets the
     * second, as with the text colour below.
     */
    fun getTagBackgroundColor(id: String) = if (id == "SELLING_FAST") ComposeColor(0xFFFFE3B3) else ComposeColor(0xFFDDF0EA)

    fun getTagTextColor(id: String) = if (id == "SELLING_FAST") ComposeColor(0xFF6B3E00) else ComposeColor(0xFF00615F)

    /**
     * Unwraps ContextWrapper layers recursively until an Activity appears; an application context
     * or null yields null.
     */
    fun findActivity(context: Context?): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }

    fun showError(context: Context, error: Throwable) {
        Toast.makeText(context, context.getString(2132018107), Toast.LENGTH_SHORT).show()
    }
}
