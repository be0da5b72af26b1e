package com.app.tgtg.activities.orderview.surprisebag

import F7.ShareIntentBuilder
import com.app.tgtg.activities.orderview.charity.CharityOrderActivity

/** A surprise bag or flash-sale order's screen. */
class SurpriseBagOrderActivity : CharityOrderActivity(21) {
    lateinit var shareIntentBuilder: ShareIntentBuilder
}
