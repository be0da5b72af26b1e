package com.app.tgtg.activities.tabmepage.settings.hiddenstores

import androidx.appcompat.app.AppCompatActivity

/** The stores the user unlocked with a code (opened from the settings menu). */
class HiddenStoresActivity : AppCompatActivity()
