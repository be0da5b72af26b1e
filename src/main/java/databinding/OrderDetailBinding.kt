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
    val statusLayout: View = root.findViewById(R.id.statusLayout)
    val tvOrderStatus: TextView = root.findViewById(R.id.tvOrderStatus)
    val uncollectedMessageLayout: View = root.findViewById(R.id.uncollectedMessageLayout)
    val tvStoreName: TextView = root.findViewById(R.id.tvStoreName)
    val tvItemName: TextView = root.findViewById(R.id.tvItemName)
    val tvQuantity: TextView = root.findViewById(R.id.tvQuantity)
    val collectionInfoLayout: View = root.findViewById(R.id.collectionInfoLayout)
    val tvCollectTime: TextView = root.findViewById(R.id.tvCollectTime)
    val storeInfoLayout: View = root.findViewById(R.id.storeInfoLayout)
    val tvStoreAddress: TextView = root.findViewById(R.id.tvStoreAddress)
    val extraInfoLayout: View = root.findViewById(R.id.extraInfoLayout)
    val tvExtraInfo: TextView = root.findViewById(R.id.tvExtraInfo)
    val amountContainer: ViewGroup = root.findViewById(R.id.amountContainer)
    val foodSafetyLayout: View = root.findViewById(R.id.foodSafetyLayout)
    val tvFoodSafety: TextView = root.findViewById(R.id.tvFoodSafety)
    val foodSafetyBtn: View = root.findViewById(R.id.foodSafetyBtn)
    val packagingLayout: View = root.findViewById(R.id.packagingLayout)
    val tvPackaging: TextView = root.findViewById(R.id.tvPackaging)
    val charityDocumentsLayout: View = root.findViewById(R.id.charityDocumentsLayout)
    val tvCharityDocuments: TextView = root.findViewById(R.id.tvCharityDocuments)
    val paymentLayout: View = root.findViewById(R.id.paymentLayout)
    val tvPaymentMethod: TextView = root.findViewById(R.id.tvPaymentMethod)
    val idLayout: View = root.findViewById(R.id.idLayout)
    val tvOrderId: TextView = root.findViewById(R.id.tvOrderId)
    val imCopyContent: View = root.findViewById(R.id.imCopyContent)
    val btnNeedHelp: View = root.findViewById(R.id.btnNeedHelp)
    val cancelLayout: View = root.findViewById(R.id.cancelLayout)
    val tvCancelTitle: TextView = root.findViewById(R.id.tvCancelTitle)
    val tvCancelAction: TextView = root.findViewById(R.id.tvCancelAction)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): OrderDetailBinding {
            val root = inflater.inflate(R.layout.order_detail, parent, false) as LinearLayout
            if (attachToParent) parent?.addView(root)
            return OrderDetailBinding(root)
        }
    }
}
