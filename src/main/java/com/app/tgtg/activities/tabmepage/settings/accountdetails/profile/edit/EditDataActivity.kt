package com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit

import app.injection.activities.BaseInjectedActivity

/** Edits one field of the account. */
class EditDataActivity : BaseInjectedActivity(29) {
}
