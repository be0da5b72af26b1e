package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.app.tgtg.R
import errors.LoadError
import errors.NoConnectionError

/** Tells the user why the content could not be loaded. */
class GenericErrorView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    init {
        gravity = Gravity.CENTER
    }

    fun show(error: LoadError) {
        setText(if (error is NoConnectionError) R.string.error_no_internet else R.string.error_default_message)
    }
}
