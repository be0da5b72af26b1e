/*
 * Called by the activity's context-aware helper during onCreate, so inject() runs before code
 * after super.onCreate uses injected fields.
 */
package m6

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import u4.BaseActivity

/** Runs the activity's inject() when its context becomes available; [hook] tells the registrations apart. */
class ContextAvailableInjector(private val activity: BaseActivity, val hook: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) = activity.inject()
}
