/*
 * Receives list updates, such as those dispatched by DiffUtil, and replays them on the adapter
 * with each position increased by one. Counts and payloads pass through unchanged.
 */
package db

import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

/** Passes a list diff to an adapter whose first position is a header, one behind the list. */
class DiffResultListener(private val adapter: RecyclerView.Adapter<*>) : ListUpdateCallback {
    override fun onInserted(position: Int, count: Int) = adapter.notifyItemRangeInserted(position + 1, count)

    override fun onRemoved(position: Int, count: Int) = adapter.notifyItemRangeRemoved(position + 1, count)

    /**
     * Both ends of a move shift; for example, a list move from 0 to 3 becomes an adapter move from
     * 1 to 4.
     */
    override fun onMoved(fromPosition: Int, toPosition: Int) = adapter.notifyItemMoved(fromPosition + 1, toPosition + 1)

    override fun onChanged(position: Int, count: Int, payload: Any?) = adapter.notifyItemRangeChanged(position + 1, count, payload)
}
