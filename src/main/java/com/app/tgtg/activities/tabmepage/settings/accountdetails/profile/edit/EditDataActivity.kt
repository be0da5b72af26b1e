package com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit

import u4.BaseActivity

/** Edits one field of the account. */
class EditDataActivity : BaseActivity() {
    override fun inject() = Unit
}
