package com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit

import app.injection.activities.BaseInjectedActivity

class EditDataActivity : BaseInjectedActivity(29)
