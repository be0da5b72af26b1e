package com.app.tgtg.activities.tabprofile.legal

import androidx.appcompat.app.AppCompatActivity

/** The legal texts. */
class LegalActivity : AppCompatActivity()
