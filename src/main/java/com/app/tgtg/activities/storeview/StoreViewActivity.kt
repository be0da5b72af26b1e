package com.app.tgtg.activities.storeview

import androidx.activity.viewModels
import app.discover.DiscoverViewModel
import u4.BaseActivity

/** A store's page, opened by openStoreView with its store_id or store. */
class StoreViewActivity : BaseActivity() {
    private val viewModel: DiscoverViewModel by viewModels()

    override fun inject() = Unit

    @JvmName("screenViewModel")
    fun getViewModel() = viewModel
}
