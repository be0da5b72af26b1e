package com.app.tgtg.activities.storeview

import u4.BaseActivity

/** A store's page, opened by openStoreView with its store_id or store. */
class StoreViewActivity : BaseActivity() {
    override fun inject() = Unit
}
