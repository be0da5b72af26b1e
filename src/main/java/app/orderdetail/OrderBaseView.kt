package app.orderdetail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.di.openMap
import app.di.openStoreView
import app.di.openUrl
import app.di.startHelpCenter
import app.dispatch.CallbackDispatcher
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.charity.CharityOrderActivity
import com.app.tgtg.model.remote.order.Order
import document.DocumentType

/** The order sheet of the order screens: the order shown and what each of its clicks does. */
abstract class OrderBaseView(val activity: CharityOrderActivity) : FrameLayout(activity) {
    var order: Order? = null

    abstract fun bindOrder(order: Order)

    fun onPickupCodeClick() = showText(order?.itemCollectionInfo)

    fun onNeedHelpClick() = startHelpCenter(activity, showOrdersHelp = true)

    fun onCopyOrderNumberClick(orderId: String) {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("orderId", orderId))
        Toast.makeText(activity, R.string.order_id_copied, Toast.LENGTH_SHORT).show()
    }

    fun onStoreLocationClick(order: Order) {
        order.pickupLocation?.location?.let { openMap(activity, it.latitude, it.longitude) }
    }

    fun onStoreDetailsClick() {
        order?.storeId?.let { openStoreView(activity, it) }
    }

    fun onFoodSafetyClick(text: String) = showText(text)

    fun onCancelClick() {
        CallbackDispatcher(this, 20).invoke(this)
    }

    fun onDocumentLinkClick(url: String, documentType: DocumentType, orderId: String) = openUrl(activity, url)

    private fun showText(text: String?) {
        if (text != null) AlertDialog.Builder(activity).setMessage(text).setPositiveButton(android.R.string.ok, null).show()
    }
}
