/*
 * Shows a horizontal list of nearby-store items with a close button and reports the cards on
 * screen as impressions tagged with the recommendations source. Callers must assign adapter and
 * impressionHelper before trackImpressions runs, since both are lateinit and read there. The
 * close, favorite and impression callbacks are optional and do nothing while null.
 */
package com.app.tgtg.activities.itemview.modules

import C7.ImpressionEvent
import C7.ImpressionSource
import J7.ConfigReader
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.model.remote.item.response.Item
import e7.NearByStoresBinding
import i5.BaseModuleView
import i5.ItemListAdapter
import p6.FavoriteEvent

class NearByStoresModuleViewExp(context: Context, attrs: AttributeSet?) : BaseModuleView(context, attrs) {

    var onCloseButtonClicked: (() -> Unit)? = null
    var onFavoriteClick: ((FavoriteEvent) -> Unit)? = null
    var impressionListener: ((ImpressionEvent) -> Unit)? = null

    var binding: NearByStoresBinding = NearByStoresBinding.inflate(LayoutInflater.from(context), this, true)
    lateinit var adapter: ItemListAdapter
    lateinit var impressionHelper: ConfigReader
    var initImpression = true

    private val impressionSource = ImpressionSource.RECOMMENDATIONS

    init {
        // Horizontal and not reversed; trackImpressions casts the layout manager back to
        // LinearLayoutManager, so swapping in another type would throw there.
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The listener reads onCloseButtonClicked at click time, so a callback assigned after
        // construction still fires.
        binding.closeButton.setOnClickListener { onCloseButtonClicked?.invoke() }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

    fun trackImpressions() {
        val lm = binding.recyclerView.layoutManager as LinearLayoutManager
        val firstVisible: Int = lm.findFirstVisibleItemPosition()
        val lastVisible: Int = lm.findLastVisibleItemPosition()

        // Returns early when nothing is laid out (NO_POSITION) or the range is inverted, so the
        // helper only sees a real visible range.
        if (firstVisible == RecyclerView.NO_POSITION || lastVisible == RecyclerView.NO_POSITION ||
            firstVisible > lastVisible
        )
            return

        for (i in firstVisible..lastVisible) {
            val adapter = this.adapter
            val helper = impressionHelper

            val manager = binding.recyclerView.layoutManager as LinearLayoutManager
            helper.trackVisibleItems(
                currentItems = adapter.items, manager = manager,
                source = impressionSource,
                listener = { impressionListener?.invoke(it) }
            )
        }
    }

    fun getData(): List<Item>? {
        return null
    }
}
