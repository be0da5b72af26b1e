package com.app.tgtg.activities.postpurchase

import app.injection.activities.BaseInjectedActivity

class PostPurchaseActivity : BaseInjectedActivity(22)
