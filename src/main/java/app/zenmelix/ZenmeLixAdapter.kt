package app.zenmelix

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.CallbackDispatcher
import databinding.FlashSalesHeaderBinding
import databinding.MagicBagItemBinding
import formatting.PriceFormatter
import utils.isAvailableItem

/** The store preview's rows; bags from [defaultIndex] on are the unavailable ones. */
class ZenmeLixAdapter(val activity: Activity, val storeId: String?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<ZenmeLixItem>()
    var defaultIndex = 0

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = if (items[position] is SeltaRia) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == 0) return SeltaRiaHeaderViewHolder(this, inflater, FlashSalesHeaderBinding.inflate(inflater, parent, false))
        val holder = MagicBagViewHolder(this, MagicBagItemBinding.inflate(inflater, parent, false))
        holder.binding.root.setOnClickListener(holder)
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val row = items[position]) {
            is SeltaRia -> {
                val header = holder as SeltaRiaHeaderViewHolder
                header.binding.items.removeAllViews()
                for (item in row.list) {
                    val card = MagicBagItemBinding.inflate(header.layoutInflater, header.binding.items, true)
                    card.itemName.text = item.information.name
                    card.price.text = PriceFormatter.formatPrice(item.information.displayPrice, 1)
                    card.soldOut.visibility = View.GONE
                    card.root.setOnClickListener { CallbackDispatcher(this, 27)(item) }
                }
            }
            is MagicBag -> {
                val bag = holder as MagicBagViewHolder
                val item = row.item
                bag.item = item
                bag.binding.itemName.text = item.information.name
                bag.binding.price.text = PriceFormatter.formatPrice(item.information.displayPrice, 1)
                bag.binding.root.alpha = if (item.isAvailableItem()) 1f else 0.4f
                bag.binding.soldOut.visibility = if (item.isAvailableItem()) View.GONE else View.VISIBLE
            }
        }
    }
}
