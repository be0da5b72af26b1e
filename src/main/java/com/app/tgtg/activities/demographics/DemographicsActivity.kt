package com.app.tgtg.activities.demographics

import u4.BaseActivity

class DemographicsActivity : BaseActivity()
