package X6

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** Collects a dialog's texts and its positive action, then shows it. */
class AlertDialogBuilder(context: Context) {
    private val builder = AlertDialog.Builder(context)
    private var positiveButton = android.R.string.ok
    private var positiveClickListener: (() -> Any?)? = null

    fun setTitle(res: Int) {
        builder.setTitle(res)
    }

    fun setMessage(res: Int) {
        builder.setMessage(res)
    }

    fun setPositiveButton(res: Int) {
        positiveButton = res
    }

    fun setPositiveClickListener(listener: () -> Any?) {
        positiveClickListener = listener
    }

    fun show(): AlertDialog {
        builder.setPositiveButton(positiveButton) { _, _ -> positiveClickListener?.invoke() }
        return builder.show()
    }
}
