package com.app.tgtg.activities.tabmepage.settings.notificationsettings

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.app.tgtg.R

/** A labelled switch; the listener hears the user's taps only, not setToggle. */
class NotificationToggleView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val label = TextView(context)
    val switch = SwitchCompat(context)
    private var listener: ((Boolean) -> Unit)? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.NotificationToggleView)
        label.text = a.getString(R.styleable.NotificationToggleView_toggleTitle)
        a.recycle()
        addView(label, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(switch)
        switch.setOnClickListener { listener?.invoke(switch.isChecked) }
    }

    fun setToggle(checked: Boolean) {
        switch.isChecked = checked
    }

    fun setIsEnabled(enabled: Boolean) {
        switch.isEnabled = enabled
        label.isEnabled = enabled
    }

    fun setListener(listener: (Boolean) -> Unit) {
        this.listener = listener
    }
}
