/*
 * A vertical LinearLayout built in code: an EditText whose hint comes from the fieldHint styled
 * attribute, then an error TextView hidden until showError. Editing the text hides the error
 * before the caller's listener runs, so an error lasts only until the next change. The class is
 * open so subclasses can add views around the pair.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R
import extensions.SimpleTextWatcher

/** A text field with its hint and an error line under it. */
open class InputFieldView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val editText = EditText(context)
    val errorText = TextView(context)

    /**
     * Forwards to the EditText; nothing is stored here.
     */
    var inputType: Int
        get() = editText.inputType
        set(value) {
            editText.inputType = value
        }

    init {
        orientation = VERTICAL
        val a = context.obtainStyledAttributes(attrs, R.styleable.InputFieldView)
        editText.hint = a.getString(R.styleable.InputFieldView_fieldHint)
        // The styled attributes must be recycled after reading; the hint was already copied out.
        a.recycle()
        errorText.visibility = View.GONE
        addView(editText)
        addView(errorText)
    }

    fun setTextChangeListener(listener: (String) -> Unit) {
        // Each call adds another watcher, so listeners from earlier calls keep firing too.
        editText.addTextChangedListener(SimpleTextWatcher {
            errorText.visibility = View.GONE
            listener(it)
        })
    }

    fun getText(): String = editText.text.toString()

    fun showError(message: String) {
        errorText.text = message
        errorText.visibility = View.VISIBLE
    }
}
