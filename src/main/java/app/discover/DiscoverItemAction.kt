/*
 * Routes two-argument Discover callbacks by kind and casts both arguments to the types each branch
 * expects.
 */
package app.discover

import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * The Discover tab's two-argument callbacks; [kind] picks the body: 0 the heart of an item was
 * tapped (item, wanted state), 1 a search section was opened (section, count), 2 a row's items
 * were shown (row title, count).
 */
class DiscoverItemAction(private val fragment: DiscoverFragment, private val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        // Only kinds 0 and 1 are matched; every other kind, not just 2, falls to trackItemsViewed,
        // which accepts a null title.
        when (kind) {
            0 -> fragment.viewModel.setFavorite(first as BasicItem, second as Boolean)
            1 -> fragment.viewModel.trackSection(first as String, second as Int)
            else -> fragment.viewModel.trackItemsViewed(first as String?, second as Int)
        }
    }
}
