/*
 * Wraps AlertDialog.Builder so callers set texts and callbacks, then call show. Titles and
 * messages go into the builder at once; button labels, click and dismiss callbacks, the icon and
 * both cancel flags wait in fields and are applied only in show, so changing them after show has
 * no effect on that dialog.
 */
package X6

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** Collects a dialog's texts and its positive action, then shows it. */
class AlertDialogBuilder(context: Context) {
    private val builder = AlertDialog.Builder(context)
    /**
     * Defaults to the platform OK label, so a positive button appears even when none is set.
     */
    private var positiveButton = android.R.string.ok
    private var positiveClickListener: (() -> Any?)? = null
    private var negativeClickListener: (() -> Any?)? = null
    private var dismissListener: (() -> Any?)? = null
    var icon: Int? = null
    var dismissAction: (() -> Any?)? = null
    private var negativeButton: Int? = null

    /**
     * Starts at 0 without touching the builder; each assignment pushes the id into the builder at
     * once.
     */
    var messageId = 0
        set(value) {
            field = value
            builder.setMessage(value)
        }
    /**
     * Delegates to the private fields, so positiveLabel and setPositiveButton share one value, as
     * do positiveAction and setPositiveClickListener.
     */
    var positiveLabel by ::positiveButton
    var positiveAction by ::positiveClickListener
    var isCancelable = true
    var isCanceledOnTouchOutside = true

    fun setTitle(res: Int) {
        builder.setTitle(res)
    }

    fun setMessage(res: Int) {
        builder.setMessage(res)
    }

    fun setMessage(text: CharSequence) {
        builder.setMessage(text)
    }

    fun setNegativeButton(res: Int) {
        negativeButton = res
    }

    fun setPositiveButton(res: Int) {
        positiveButton = res
    }

    fun setPositiveClickListener(listener: () -> Any?) {
        positiveClickListener = listener
    }

    /** Adds a cancel button that runs [listener]. */
    fun setNegativeClickListener(listener: () -> Any?) {
        negativeClickListener = listener
    }

    fun setOnDismissListener(listener: () -> Any?) {
        dismissListener = listener
    }

    fun show(): AlertDialog {
        builder.setPositiveButton(positiveButton) { _, _ -> positiveClickListener?.invoke() }
        if (negativeButton != null || negativeClickListener != null)
            // Added only when a label or listener exists; a listener alone gets the platform
            // Cancel label.
            builder.setNegativeButton(negativeButton ?: android.R.string.cancel) { _, _ -> negativeClickListener?.invoke() }
        builder.setOnDismissListener {
            // dismissAction runs before dismissListener on every dismissal, whichever button
            // caused it.
            dismissAction?.invoke()
            dismissListener?.invoke()
        }
        icon?.let { builder.setIcon(it) }
        builder.setCancelable(isCancelable)
        // Touch-outside cancelling is a Dialog setting, so it is applied to the shown dialog, not
        // the builder.
        return builder.show().apply { setCanceledOnTouchOutside(isCanceledOnTouchOutside) }
    }
}
