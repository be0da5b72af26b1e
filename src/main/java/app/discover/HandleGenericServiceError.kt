/*
 * A singleton that records a Destination and shows a GenericServiceError's message in an
 * AlertDialog whose OK button only closes it.
 */
package app.discover

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import navigation.Destination

/** Shows a service error's message in a dialog over the screen that received it. */
object HandleGenericServiceError {
    var screen: Destination? = null
        private set

    fun analyticsScreen(screen: Destination) {
        this.screen = screen
    }

    fun registerObserver(error: GenericServiceError, fragment: Fragment) {
        // Without an attached context no dialog is shown, and the error is dropped.
        val context = fragment.context ?: return
        AlertDialog.Builder(context)
            .setMessage(error.message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
