/*
 * Extends InputFieldView with a phone-typed country code field placed before the inherited number
 * field and error line. The code field has its own change listener, separate from the number
 * field's, and typing in it does not hide the error.
 */
package com.app.tgtg.customview

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.widget.EditText
import extensions.SimpleTextWatcher

/** A phone number field with its country code field in front. */
class PhoneInputView(context: Context, attrs: AttributeSet? = null) : InputFieldView(context, attrs) {
    val countryCode = EditText(context)

    init {
        countryCode.inputType = InputType.TYPE_CLASS_PHONE
        // The parent's init has already added its two views, so index 0 puts this one ahead of
        // them.
        addView(countryCode, 0)
    }

    fun setCountryCode(code: String) {
        countryCode.setText(code)
    }

    fun setCountryCodeTextChangeListener(listener: (String) -> Unit) {
        countryCode.addTextChangedListener(SimpleTextWatcher(listener))
    }
}
