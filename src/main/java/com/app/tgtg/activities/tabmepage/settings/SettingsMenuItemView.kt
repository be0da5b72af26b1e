package com.app.tgtg.activities.tabmepage.settings

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R

/** A settings menu row: its title and, on the cards row, the expired-card badge. */
class SettingsMenuItemView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val title = TextView(context)
    val badge = TextView(context)

    init {
        gravity = Gravity.CENTER_VERTICAL
        minimumHeight = (56 * resources.displayMetrics.density).toInt()
        val a = context.obtainStyledAttributes(attrs, R.styleable.SettingsMenuItemView)
        title.text = a.getString(R.styleable.SettingsMenuItemView_itemTitle)
        a.recycle()
        badge.setText(R.string.payment_card_expired)
        badge.visibility = View.GONE
        addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(badge)
    }

    fun setExpiredPaymentBreadcrumb(expired: Boolean) {
        badge.visibility = if (expired) View.VISIBLE else View.GONE
    }
}
