/*
 * Starts MainActivity with extras describing the tab and what to do there. Callers set the var
 * options first, because navigate reads them only once, when it runs.
 */
package navigation

import android.app.Activity
import android.content.Intent
import com.app.tgtg.activities.main.MainActivity

/**
 * A trip to the app's start screen (MainActivity): the tab to show, and what it should do there.
 * With [clearStack] the start screen replaces every open screen.
 */
class Navigation(
    private val activity: Activity,
    private val discoverAction: DiscoverAction? = null,
    private val url: String? = null,
    var destination: Destination? = null,
    private val itemFilter: String? = null,
) {
    var clearStack = true
    var autofillLogin = false
    var billItem: String? = null
    var source: String? = null

    fun navigate() {
        val intent = Intent(activity, MainActivity::class.java)
        destination?.let { intent.putExtra(EXTRA_DESTINATION, it.name) }
        discoverAction?.let { intent.putExtra("discoverAction", it.name) }
        url?.let { intent.putExtra("url", it) }
        itemFilter?.let { intent.putExtra("itemFilter", it) }
        // Written even when false, unlike the other extras, which are added only when non-null.
        intent.putExtra("autofillLogin", autofillLogin)
        billItem?.let { intent.putExtra("billItem", it) }
        source?.let { intent.putExtra("source", it) }
        // By default the task is wiped and MainActivity starts alone. With clearStack false, an
        // existing MainActivity in the task comes forward, the screens above it close, and it
        // receives the intent through onNewIntent.
        intent.flags = if (clearStack) Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        else Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        activity.startActivity(intent)
    }

    companion object {
        const val EXTRA_DESTINATION = "destination"
    }
}
