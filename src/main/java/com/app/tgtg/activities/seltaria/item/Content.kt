package com.app.tgtg.activities.seltaria.item

import J7.DateFormatUtil
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.tgtg.R
import formatting.PriceFormatter

/** The flash-sale item: store, name, price and pickup time, and the button that opens checkout. */
@Composable
fun Content(activity: SeltaRiaItemActivity) {
    val viewModel = activity.viewModel
    val item by viewModel.item.collectAsState()
    val loading by viewModel.loading.collectAsState()
    val showBack by viewModel.showBack.collectAsState()
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        if (showBack) Button(onClick = { activity.finish() }) { Text(stringResource(R.string.item_back)) }
        if (loading) CircularProgressIndicator()
        item?.let {
            Text(it.store.storeNameAndBranch.orEmpty(), fontSize = 18.sp)
            Text(it.information.name.orEmpty(), fontSize = 22.sp)
            Text(PriceFormatter.formatPrice(it.information.displayPrice, 1))
            Text(DateFormatUtil.formatPickupInterval(LocalContext.current, it.pickupInterval))
            Button(onClick = { activity.showCheckout(it, it.information.displayPrice?.code) }, enabled = it.itemsAvailable > 0) {
                Text(stringResource(R.string.flash_sale_checkout))
            }
        }
    }
}
