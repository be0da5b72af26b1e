package com.app.tgtg.activities.orderview.charity

import E7.ExperimentConfig
import android.os.Bundle
import android.widget.ScrollView
import androidx.lifecycle.lifecycleScope
import app.orderdetail.OrderDetailView
import com.app.tgtg.App
import ids.OrderId
import kotlinx.coroutines.launch
import timelinedata.TimelineCache
import app.injection.activities.BaseInjectedActivity

/** An order's screen: the order of the "ORDERID" extra, loaded from the server, in its sheet. */
open class CharityOrderActivity(index: Int = 19) : BaseInjectedActivity(index) {
    lateinit var locationFactory: TimelineCache
    lateinit var experimentConfig: ExperimentConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sheet = OrderDetailView(this)
        setContentView(ScrollView(this).apply { addView(sheet) })
        val orderId = intent.getParcelableExtra<OrderId>("ORDERID") ?: return
        val api = (application as App).appModule.apiServiceProvider.get()
        lifecycleScope.launch {
            runCatching { api.getOrder(orderId.value) }.onSuccess { order ->
                if (order.additionalOrderInformation?.pickupDocumentHasBeenGenerated == true)
                    runCatching { api.getPickupDocumentUrl(order.orderId) }.onSuccess { sheet.setCharityPickupDocumentUrlAndShowLink(it) }
                sheet.bindOrder(order)
            }
        }
    }
}
