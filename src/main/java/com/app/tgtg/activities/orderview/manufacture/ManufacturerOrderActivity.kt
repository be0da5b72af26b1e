package com.app.tgtg.activities.orderview.manufacture

import com.app.tgtg.activities.orderview.charity.CharityOrderActivity

/** A manufacturer order's screen. */
class ManufacturerOrderActivity : CharityOrderActivity(20)
