package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.app.tgtg.R
import com.app.tgtg.customview.FavoriteIconView

class FlashSalesItemBinding(val root: View) {
    private fun <T : View> v(id: Int) = ViewCompat.requireViewById<T>(root, id)
    val card: View = root
    val space: View = v(R.id.space)
    val background: View = v(R.id.background)
    val storeCoverImage: ImageView = v(R.id.storeCoverImage)
    val inactiveOverlay: View = v(R.id.inactiveOverlay)
    val logo = StoreLogoBinding(v(R.id.logo))
    val storeNameAndBranch: TextView = v(R.id.storeNameAndBranch)
    val storeName: TextView = v(R.id.storeName)
    val distance: TextView = v(R.id.distance)
    val title: TextView = v(R.id.title)
    val collectWithinTitle: TextView = v(R.id.collectWithinTitle)
    val collectTimer: TextView = v(R.id.collectTimer)
    val outOfTime: TextView = v(R.id.outOfTime)
    val favIcon: FavoriteIconView = v(R.id.favIcon)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) =
            FlashSalesItemBinding(inflater.inflate(R.layout.flash_sales_item, parent, false))
    }
}
