/*
 * Compares the old and new flash sale lists for DiffUtil. Items match by information.itemId and
 * count as unchanged when displayedParametersAreEqual holds. Both lists are kept as the same
 * objects that were passed in, so they must not change while the diff runs.
 */
package discover

import androidx.recyclerview.widget.DiffUtil
import com.app.tgtg.model.remote.item.response.SeltaRiaItem

class SeltaRiaDiffCallback(
    oldList: ArrayList<SeltaRiaItem>,
    newList: ArrayList<SeltaRiaItem>
) : DiffUtil.Callback() {
    val oldList: List<SeltaRiaItem> = oldList
    val newList: List<SeltaRiaItem> = newList

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val newItem = newList[newItemPosition]
        val oldItem = oldList[oldItemPosition]
        return newItem.information.itemId == oldItem.information.itemId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val newItem = newList[newItemPosition]
        val oldItem = oldList[oldItemPosition]
        return oldItem.displayedParametersAreEqual(newItem)
    }
}
