/*
 * Data and list plumbing for picking one choice into an address form: each AddressItem becomes a
 * tappable text row, and a tap hands the holder and item to ActionCallback with kind 17.
 */
package addresses

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.ActionCallback
import com.app.tgtg.customview.xmlcheckoutaddressfragment.XmlCheckoutAddressFragment

class AddressItemDetails(val name: String, val code: String)

/** One choice of the address form's pickers, such as a state. */
class AddressItem(val details: AddressItemDetails?)

/** Ties the picker rows to the address form they fill. */
class AddressFormController(val fragment: XmlCheckoutAddressFragment)

/**
 * The holder's item view is the TextView itself, so no inflation is needed.
 */
class AddressItemHolder(val text: TextView, val addressController: AddressFormController) : RecyclerView.ViewHolder(text)

class AddressItemAdapter(private val controller: AddressFormController, private val items: List<AddressItem>) :
    RecyclerView.Adapter<AddressItemHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AddressItemHolder(TextView(parent.context).apply {
        // 48 dp converted to pixels and truncated; at density 2.0 that is 96 px.
        minHeight = (48 * resources.displayMetrics.density).toInt()
    }, controller)

    override fun onBindViewHolder(holder: AddressItemHolder, position: Int) {
        val item = items[position]
        // Null details leave the row's text empty.
        holder.text.text = item.details?.name
        // Set on every bind, so a recycled holder's click carries the item it now shows.
        holder.text.setOnClickListener { ActionCallback(17, holder, item).invoke(null) }
    }

    override fun getItemCount() = items.size
}
