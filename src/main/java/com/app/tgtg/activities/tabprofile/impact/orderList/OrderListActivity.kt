package com.app.tgtg.activities.tabprofile.impact.orderList

import androidx.appcompat.app.AppCompatActivity

/** The list of the user's orders. */
class OrderListActivity : AppCompatActivity()
