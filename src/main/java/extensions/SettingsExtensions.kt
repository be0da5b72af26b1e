/*
 * Helpers for checking connectivity, testing whether reminder days were chosen, and observing
 * one-shot LiveData events.
 */
package extensions

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import events.Event

/** Whether the device has a connected network. */
@Suppress("DEPRECATION")
fun Context.isOnline(): Boolean =
    (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true

/** Whether any weekday is chosen for the daily reminder. */
fun List<String>.hasSelectedDays(): Boolean = isNotEmpty()

/** Hands each event's content to [onEvent] once. */
fun <T> LiveData<Event<T>>.observeEvent(owner: LifecycleOwner, onEvent: (T) -> Unit) {
    // LiveData hands its last value to each new observer, but the spent Event then yields null, so
    // onEvent does not run again.
    observe(owner) { event -> event.getContentIfNotHandled()?.let(onEvent) }
}
