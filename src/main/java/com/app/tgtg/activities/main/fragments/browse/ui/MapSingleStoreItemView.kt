package com.app.tgtg.activities.main.fragments.browse.ui

import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.navigation.actions.ActionHandler
import app.zenmelix.ZenmeLixFragment
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.map.click.MapStoreClickListener
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.StoreInformation

/** The store card over the map: a tap opens the store's preview sheet, its directions button the map app. */
class MapSingleStoreItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var onPrimaryClick: (() -> Unit)? = null
    var onSecondaryClick: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.map_single_store_item, this, true)
        setOnClickListener(MapStoreClickListener(this, 0))
        requireViewById<TextView>(R.id.btnDirections).setOnClickListener(MapStoreClickListener(this, 1))
    }

    fun setStore(store: StoreInformation) {
        requireViewById<TextView>(R.id.tvMapStoreName).text = store.storeName
        requireViewById<TextView>(R.id.tvMapStoreAddress).text = store.storeLocation.address.streetAddress
        onPrimaryClick = { ZenmeLixFragment().apply { arguments = bundleOf("storeId" to store.storeId) }.show((context as FragmentActivity).supportFragmentManager, "store preview") }
        onSecondaryClick = { ActionHandler(context, 2).invoke(store) }
    }
}
