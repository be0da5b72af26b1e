package com.app.tgtg.activities.orderview

import orders.RedeemListener

/** The swipe that redeems an order; it calls [redeemListener] when done. */
class OrderRedeemer {
    var redeemListener: RedeemListener? = null
}
