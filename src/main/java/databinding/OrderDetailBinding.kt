/*
 * Binds the order detail layout, whose root must be a LinearLayout. Its fields cover the status,
 * store and item, collection time, address, extra info, amounts, food safety, packaging, charity
 * documents, payment, order id with copy, help and cancel sections. Most sections come as a layout
 * plus its text, so callers can hide a whole section or only set its text. contentLayout is the
 * root itself.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R

/** Views of layout order_detail. */
class OrderDetailBinding(val root: LinearLayout) {
    val contentLayout: LinearLayout = root
    val statusLayout: View = root.requireViewById(R.id.statusLayout)
    val tvOrderStatus: TextView = root.requireViewById(R.id.tvOrderStatus)
    val uncollectedMessageLayout: View = root.requireViewById(R.id.uncollectedMessageLayout)
    val tvStoreName: TextView = root.requireViewById(R.id.tvStoreName)
    val tvItemName: TextView = root.requireViewById(R.id.tvItemName)
    val tvQuantity: TextView = root.requireViewById(R.id.tvQuantity)
    val collectionInfoLayout: View = root.requireViewById(R.id.collectionInfoLayout)
    val tvCollectTime: TextView = root.requireViewById(R.id.tvCollectTime)
    val storeInfoLayout: View = root.requireViewById(R.id.storeInfoLayout)
    val tvStoreAddress: TextView = root.requireViewById(R.id.tvStoreAddress)
    val extraInfoLayout: View = root.requireViewById(R.id.extraInfoLayout)
    val tvExtraInfo: TextView = root.requireViewById(R.id.tvExtraInfo)
    /**
     * amountContainer is typed ViewGroup, so it is a container for child views rather than a
     * single text.
     */
    val amountContainer: ViewGroup = root.requireViewById(R.id.amountContainer)
    val foodSafetyLayout: View = root.requireViewById(R.id.foodSafetyLayout)
    val tvFoodSafety: TextView = root.requireViewById(R.id.tvFoodSafety)
    val foodSafetyBtn: View = root.requireViewById(R.id.foodSafetyBtn)
    val packagingLayout: View = root.requireViewById(R.id.packagingLayout)
    val tvPackaging: TextView = root.requireViewById(R.id.tvPackaging)
    val charityDocumentsLayout: View = root.requireViewById(R.id.charityDocumentsLayout)
    val tvCharityDocuments: TextView = root.requireViewById(R.id.tvCharityDocuments)
    val paymentLayout: View = root.requireViewById(R.id.paymentLayout)
    val tvPaymentMethod: TextView = root.requireViewById(R.id.tvPaymentMethod)
    val idLayout: View = root.requireViewById(R.id.idLayout)
    val tvOrderId: TextView = root.requireViewById(R.id.tvOrderId)
    val imCopyContent: View = root.requireViewById(R.id.imCopyContent)
    val btnNeedHelp: View = root.requireViewById(R.id.btnNeedHelp)
    val cancelLayout: View = root.requireViewById(R.id.cancelLayout)
    val tvCancelTitle: TextView = root.requireViewById(R.id.tvCancelTitle)
    val tvCancelAction: TextView = root.requireViewById(R.id.tvCancelAction)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): OrderDetailBinding {
            // Always inflates with attachToRoot false so that inflate returns the new
            // LinearLayout; attaching here would return parent and break the cast.
            val root = inflater.inflate(R.layout.order_detail, parent, false) as LinearLayout
            // Attaching is done by hand so that root stays the detail view. With a null parent,
            // attachToParent is ignored and nothing is added.
            if (attachToParent) parent?.addView(root)
            return OrderDetailBinding(root)
        }
    }
}
