package com.app.tgtg.activities.rating

import u4.BaseActivity

class RatingActivity : BaseActivity()
