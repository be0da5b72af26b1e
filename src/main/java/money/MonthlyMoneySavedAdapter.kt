/*
 * Feeds a paged RecyclerView with one full-width text page per month. It also tells the listener
 * which month's bags the label should describe. Assigning items redraws every page and points the
 * label at the first month.
 */
package money

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.MonthlyMoneySaved
import formatting.PriceFormatter

/** Told which month's bag count the screen's label should describe. */
interface MoneySavedItemListener {
    fun updateMagicBagLabel(index: Int)
}

/** One page per month: the month, the money saved and the bags saved in it. */
class MonthlyMoneySavedAdapter(private val listener: MoneySavedItemListener) :
    RecyclerView.Adapter<MonthlyMoneySavedAdapter.Holder>() {
    var items: List<MonthlyMoneySaved> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
            // An empty list leaves the label as it was; a non-empty one resets it to index 0.
            if (value.isNotEmpty()) listener.updateMagicBagLabel(0)
        }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context).apply {
        /**
         * Each page takes the parent's current width, at least one pixel (a parent reports 0
         * before layout), and the full height.
         */
        layoutParams = RecyclerView.LayoutParams(parent.width.coerceAtLeast(1), ViewGroup.LayoutParams.MATCH_PARENT)
        gravity = Gravity.CENTER
    })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val month = items[position]
        // Three lines: the month text, the formatted amount, then the bag string with
        // magicBagCount, e.g. 4, filling its placeholder.
        holder.text.text = month.month + "\n" + PriceFormatter.formatPrice(month.moneySaved, 1) + "\n" +
            holder.text.context.getString(R.string.money_saved_month_bags, month.magicBagCount)
    }

    override fun getItemCount() = items.size
}
