package com.app.tgtg.activities.storeview

import androidx.activity.viewModels
import app.discover.DiscoverViewModel
import app.injection.activities.BaseInjectedActivity

/** A store's page, opened by openStoreView with its store_id or store. */
class StoreViewActivity : BaseInjectedActivity(23) {
    private val viewModel: DiscoverViewModel by viewModels()


    @JvmName("screenViewModel")
    fun getViewModel() = viewModel
}
