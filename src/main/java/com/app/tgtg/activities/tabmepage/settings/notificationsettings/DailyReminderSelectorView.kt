package com.app.tgtg.activities.tabmepage.settings.notificationsettings

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.app.tgtg.R
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale

/** One weekday of the daily reminder; its day (a java.util.Calendar weekday) comes from XML. */
class DailyReminderSelectorView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    private val day: Int
    var isChecked = false
        private set

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.DailyReminderSelectorView)
        day = a.getInt(R.styleable.DailyReminderSelectorView_weekday, Calendar.MONDAY)
        a.recycle()
        gravity = Gravity.CENTER
        text = DateFormatSymbols.getInstance().shortWeekdays[day].take(2)
        setBackgroundResource(R.drawable.bg_day_selector)
        setTextColor(context.getColorStateList(R.color.day_selector_text))
        refresh()
    }

    fun bind(checked: Boolean?, onToggle: (Boolean) -> Unit) {
        setChecked(checked ?: false)
        setOnClickListener {
            setChecked(!isChecked)
            onToggle(isChecked)
        }
    }

    fun setChecked(checked: Boolean) {
        isChecked = checked
        refresh()
    }

    fun setIsEnabled(enabled: Boolean) {
        isEnabled = enabled
    }

    fun getDayName(): String = DateFormatSymbols.getInstance().weekdays[day]

    fun getTrackingName(): String = DateFormatSymbols(Locale.ENGLISH).weekdays[day]

    private fun refresh() {
        isSelected = isChecked
        contentDescription = getDayName()
    }
}
