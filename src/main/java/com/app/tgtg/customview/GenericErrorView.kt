/*
 * Inflates the error layout into a vertical LinearLayout and offers setters for the message, the
 * retry button and the view's own visibility. setRefreshOnClickListener chooses between the retry
 * message with a visible button and the offline message without one, while
 * setTryAgainOnClickListener only attaches the action, so a working retry needs both calls. show,
 * showGenericError and setRefreshOnClickListener all write the same message view, so the last call
 * wins.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R
import errors.LoadError
import errors.NoConnectionError

/**
 * Tells the user why the content could not be loaded, with an optional "try again" button.
 * Without refresh (offline) the message says the device is offline and the button is hidden.
 */
class GenericErrorView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val image: ImageView
    private val message: TextView
    private val tryAgainButton: View

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.generic_error_view, this, true)
        // requireViewById throws when the layout lacks an id, so a layout without these views
        // fails at construction.
        image = requireViewById(R.id.errorImage)
        message = requireViewById(R.id.errorMessage)
        tryAgainButton = requireViewById(R.id.tryAgainButton)
        // Stays hidden until setRefreshOnClickListener(true) shows it.
        tryAgainButton.visibility = View.GONE
    }

    fun show(error: LoadError) {
        // Only the message changes; this view's visibility is left as it was.
        message.setText(if (error is NoConnectionError) R.string.error_no_internet else R.string.error_default_message)
    }

    fun setRefreshOnClickListener(refresh: Boolean) {
        message.setText(if (refresh) R.string.discover_error_request else R.string.discover_error_offline)
        // Any message set earlier by show or showGenericError is replaced here.
        tryAgainButton.visibility = if (refresh) View.VISIBLE else View.GONE
    }

    fun setTryAgainOnClickListener(action: () -> Unit) {
        tryAgainButton.setOnClickListener { action() }
    }

    fun showGenericError() {
        message.setText(R.string.discover_error_generic)
        // The only method here that makes the view visible again after showLoading hid it.
        visibility = View.VISIBLE
    }

    /** The error gives way to the loading that the retry starts. */
    fun showLoading() {
        visibility = View.GONE
    }

    fun setImageUrl(url: String?) {
        // Only visibility depends on url: null hides the image, any other string shows it; nothing
        // is loaded from it.
        image.visibility = if (url == null) View.GONE else View.VISIBLE
    }

    /** Runs [action] on each layout while this view is on screen; once its screen is gone, layouts skip it. */
    fun addOnGlobalLayoutListener(action: () -> Unit) {
        viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener { if (isAttachedToWindow) action() })
    }
}
