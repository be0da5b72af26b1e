/*
 * The item screen wires each of its view model's LiveData to its own ItemViewHandler, chosen by
 * kind: the selected item, alternatives, loading state and load result. The back and favourite
 * buttons get handlers the same way, and attachments open as URLs. The lateinit dependencies must
 * be set before they are read, or the read throws.
 */
package com.app.tgtg.activities.itemview

import F7.ShareIntentBuilder
import J7.ConfigReader
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.di.openUrl
import app.dispatch.ItemViewModel
import app.dispatch.ItemViewHandler
import app.injection.activities.BaseInjectedActivity
import databinding.ItemViewBinding
import i5.ItemInfoClickListener
import timelinedata.TimelineCache

/** The item screen: the item of the "item_id" extra, shown by [ItemViewHandler]. */
class ItemViewActivity : BaseInjectedActivity(8), ItemInfoClickListener {
    lateinit var binding: ItemViewBinding
    lateinit var configReader: ConfigReader
    lateinit var shareIntentBuilder: ShareIntentBuilder
    lateinit var locationFactory: TimelineCache
    private val viewModel: ItemViewModel by viewModels()

    /** Reports which alternatives were seen. */
    val impressionHelper: ConfigReader get() = configReader

    fun viewModel() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ItemViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Each observer gets a new handler whose kind decides what it does with the value.
        viewModel.selectedItem.observe(this, ItemViewHandler(this, 0)::invoke)
        viewModel.alternatives.observe(this, ItemViewHandler(this, 1)::invoke)
        viewModel.loading.observe(this, ItemViewHandler(this, 2)::invoke)
        viewModel.loadResult.observe(this, ItemViewHandler(this, 4)::invoke)
        viewModel.attachment.observe(this) { openUrl(this, it) }
        binding.ibBack.setOnClickListener { ItemViewHandler(this, 6)(it) }
        // A tap before any item has loaded does nothing.
        binding.favoriteButton.setOnClickListener { viewModel.selectedItem.value?.let { ItemViewHandler(this, 11)(it) } }
        // On recreation savedInstanceState is non-null, so the fetch is skipped and the view
        // model's existing data is observed again.
        if (savedInstanceState == null) viewModel.refresh()
    }

    /** Makes room at the bottom for the alternatives of an item that cannot be bought. */
    fun prepareLayout() {
        binding.nearByStoresBottomView.visibility = View.VISIBLE
    }

    fun closeView() {
        finish()
    }
}
