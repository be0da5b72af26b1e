/*
 * Serves as one FlowCollector for four flows of the favorites screen, where the caller's kind
 * decides how each emitted value is cast and applied to the activity. BucketCollector uses kind 0
 * and ItemsCollector uses kind 1. Kind 1 replaces the contents of the adapter's list in place.
 * Kind 2 shows or hides the loading spinner. The last kind leaves the screen. emit touches views,
 * so it must run on the main thread.
 */
package seltaria

import android.widget.Toast
import com.app.tgtg.activities.seltaria.favorites.SeltaRiaFavoritesListActivity
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import kotlinx.coroutines.flow.FlowCollector
import R7.ViewUtils
import navigation.Navigation

/**
 * Flow collectors of the favorites list screen: 0 renders the bucket header, 1 replaces the list
 * items, 2 toggles the loading overlay, any other kind handles the finish event.
 */
class FavoritesListCollector(
    val activity: SeltaRiaFavoritesListActivity,
    val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // A null bucket leaves the header as it was.
                val bucket = value as DiscoverBucket?
                if (bucket != null) {
                    val binding = activity.binding
                    binding.title.text = bucket.title
                    val iconUrl = bucket.iconUrl
                    // The icon is made visible only for a non-empty URL; otherwise its visibility
                    // stays unchanged. The property is read again and null-checked before loading.
                    if (iconUrl != null && iconUrl.length != 0) {
                        val icon = binding.icon
                        ViewUtils.setVisible(icon, true)
                        val url = bucket.iconUrl
                        if (url != null) {
                            ViewUtils.loadIcon(url, icon)
                        }
                    }
                }
                return
            }
            1 -> {
                // Non-item entries are dropped, because the adapter casts every entry to
                // SeltaRiaItem when binding.
                val newItems = value as List<*>?
                if (newItems != null) {
                    val adapter = activity.adapter
                    val seltaRiaItems = ArrayList<SeltaRiaItem>()
                    for (element in newItems) {
                        if (element is SeltaRiaItem) {
                            seltaRiaItems.add(element)
                        }
                    }
                    // The adapter's own list object is cleared and refilled, then fully refreshed.
                    // For example, an emission [itemA, null, itemB] leaves the adapter holding
                    // [itemA, itemB].
                    val items = adapter.items
                    items.clear()
                    items.addAll(seltaRiaItems)
                    adapter.notifyDataSetChanged()
                }
                return
            }
            2 -> {
                val isLoading = value as Boolean
                // true attaches the spinner to the screen's root view; false hides it.
                if (isLoading) {
                    val loadingView = activity.loadingSpinner
                    val binding = activity.binding
                    loadingView.show(binding.root)
                } else {
                    activity.loadingSpinner.hide()
                }
                return
            }
            else -> {
                // A null value is ignored. false first shows an error toast, but both true and
                // false go on to leave the screen.
                val isSuccess = value as Boolean?
                if (isSuccess != null) {
                    if (!isSuccess) {
                        Toast.makeText(
                            activity,
                            activity.getString(2132018107),
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                    // Skipped while the activity is already finishing, so a repeated emission does
                    // not navigate or finish twice.
                    if (!activity.isFinishing) {
                        // As the root of its task, the activity navigates through Navigation with
                        // clearStack false instead of calling finish(). Otherwise finish() returns
                        // to the earlier activity in the task.
                        if (activity.isTaskRoot) {
                            val navigation = Navigation(activity)
                            navigation.clearStack = false
                            navigation.navigate()
                        } else {
                            activity.finish()
                        }
                    }
                }
                return
            }
        }
    }
}
