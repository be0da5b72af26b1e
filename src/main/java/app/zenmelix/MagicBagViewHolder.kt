/*
 * Binds one bag row; when clicked with an item set, it opens that item's screen through
 * openItemView, using the adapter's activity and the item's id with the "MAP" source.
 */
package app.zenmelix

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.di.openItemView
import com.app.tgtg.model.remote.item.response.BasicItem
import databinding.MagicBagItemBinding
import utils.activityClass

class MagicBagViewHolder(
    val adapter: ZenmeLixAdapter,
    val binding: MagicBagItemBinding,
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    /**
     * Stays null until assigned, so a click before then does nothing.
     */
    var item: BasicItem? = null

    override fun onClick(v: View) {
        item?.let { basicItem ->
            val itemClass = basicItem.activityClass()
            openItemView(
                itemClass,
                adapter.activity,
                basicItem.information.itemId,
                null,
                "MAP",
            )
        }
    }
}
