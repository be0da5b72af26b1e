package androidx.activity

import android.os.Build
import android.view.View
import android.view.Window
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle

/**
* Lifecycle observer for [c]; [b] selects which event handling runs.
*/
class i_2(val c: ComponentActivity, val b: Int) : LifecycleEventObserver {
	override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
		when (b) {
			0 -> {
				if (event == Lifecycle.Event.ON_DESTROY) {
					c.mContextAwareHelper.b = null

					// During a configuration change the store is kept so its ViewModels survive
					// the recreated activity.
					if (!c.isChangingConfigurations) {
						c.viewModelStore.a()
					}
					(c.mReportFullyDrawnExecutor as n_2).a()
				}
			}
			1 -> {
				if (event == Lifecycle.Event.ON_STOP) {
					val window: Window? = c.window
					// peekDecorView does not create a decor view, so nothing is built just to
					// cancel input.
					val decor: View? = window?.peekDecorView()
					if (decor != null) {
						decor.cancelPendingInputEvents()
					}
				}
			}
			2 -> {
				c.ensureViewModelStore()
				c.lifecycle.c(this)
			}

			else -> {
				// Runs only once, at creation, and only on API 33 and later; source must be a
				// ComponentActivity or the cast throws.
				if (event == Lifecycle.Event.ON_CREATE && Build.VERSION.SDK_INT >= 33) {
				    val backDispatcher = c.mOnBackPressedDispatcher;
					val dispatcher = k_2.a(source as ComponentActivity)
					backDispatcher.e = dispatcher
					backDispatcher.e(backDispatcher.g)
				}
			}
		}
	}
}
