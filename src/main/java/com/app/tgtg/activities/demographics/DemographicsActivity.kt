/*
 * The demographics screen, built on the voucher module's base activity with nothing added.
 */
package com.app.tgtg.activities.demographics

import app.voucher.ui.BaseActivity

class DemographicsActivity : BaseActivity()
