package app.orderdetail

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.FrameLayout
import android.widget.Toast
import app.di.openMap
import app.di.openStoreView
import android.content.Intent
import com.app.tgtg.activities.charity.legacy.CharityDocumentsActivity
import app.di.startHelpCenter
import app.dispatch.CallbackDispatcher
import com.app.tgtg.model.remote.order.Order
import document.DocumentType
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import network.ApiService
import network.shared

/** An order's sheet: it shows [order] and carries out its taps. */
abstract class OrderBaseView(val activity: Activity) : FrameLayout(activity) {
    var order: Order? = null

    abstract fun bindOrder(order: Order)

    fun onPickupCodeClick() = Toast.makeText(context, order?.orderId, Toast.LENGTH_SHORT).show()

    fun onNeedHelpClick() = startHelpCenter(activity, showOrdersHelp = true)

    fun onCopyOrderNumberClick(orderId: String) =
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("order", orderId))

    fun onStoreLocationClick(order: Order) = openMap(activity, order.pickupLocation.latLngInfo.latitude, order.pickupLocation.latLngInfo.longitude)

    fun onStoreDetailsClick() = openStoreView(activity, order?.storeId)

    fun onFoodSafetyClick(text: String?) = Toast.makeText(context, text, Toast.LENGTH_LONG).show()

    fun onDocumentLinkClick(url: String, documentType: DocumentType, orderId: String) =
        activity.startActivity(Intent(activity, CharityDocumentsActivity::class.java).putExtra("url", url))

    /** Asks whether to cancel; the dialog's yes runs [cancelOrder]. */
    fun onCancelClick() = CallbackDispatcher(this, 20)(this)

    /** Cancels the order on the server and shows it as the server returns it. */
    fun cancelOrder() {
        val orderId = order?.orderId ?: return
        (activity as LifecycleOwner).lifecycleScope.launch { runCatching { ApiService.shared().cancelOrder(orderId) }.onSuccess { bindOrder(it) } }
    }
}
