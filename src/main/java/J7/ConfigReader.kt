/*
 * Reports each list item once per source after it appears, reading the visible range from the
 * layout manager on each call.
 */
package J7

import C7.ImpressionEvent
import C7.ImpressionSource
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.tgtg.model.remote.item.response.BasicItem

/** Reports each item of a list once, when it has been on screen. */
class ConfigReader {
    /**
     * Keyed by source and id and never cleared, so scrolling an item back into view reports
     * nothing new.
     */
    private val seen = HashSet<Pair<ImpressionSource, String>>()

    fun trackVisibleItems(currentItems: List<BasicItem>, manager: LinearLayoutManager, source: ImpressionSource, listener: (ImpressionEvent) -> Unit) {
        val first = manager.findFirstVisibleItemPosition()
        val last = manager.findLastVisibleItemPosition()
        // A negative first position means nothing is visible, so nothing is reported.
        if (first < 0 || last < first) return
        // Capped at the list's end: first 2, last 7 and five items checks positions 2 to 4.
        for (i in first..minOf(last, currentItems.size - 1)) {
            val id = currentItems[i].information.itemId
            if (seen.add(source to id)) listener(ImpressionEvent(id, i, source))
        }
    }
}
