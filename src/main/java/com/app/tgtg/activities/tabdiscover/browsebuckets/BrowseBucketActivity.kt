package com.app.tgtg.activities.tabdiscover.browsebuckets

import androidx.appcompat.app.AppCompatActivity

/** All of a Discover bucket's items, opened with FILLER_TYPE, DISPLAY_TYPE and TITLE. */
class BrowseBucketActivity : AppCompatActivity()
