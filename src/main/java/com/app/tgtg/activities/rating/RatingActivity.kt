package com.app.tgtg.activities.rating

import app.voucher.ui.BaseActivity

class RatingActivity : BaseActivity()
