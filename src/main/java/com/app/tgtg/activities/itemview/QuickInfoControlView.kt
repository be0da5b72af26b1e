/*
 * A TextView hint whose show only makes it visible. Hiding it again is left to whoever holds the
 * view.
 */
package com.app.tgtg.activities.itemview

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/** A short hint on the item screen, hidden until shown. */
class QuickInfoControlView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    fun show() {
        visibility = VISIBLE
    }
}
