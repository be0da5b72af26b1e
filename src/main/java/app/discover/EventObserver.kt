/*
 * A LiveData observer that unwraps Event values; when getContentIfNotHandled returns null, onEvent
 * is skipped.
 */
package app.discover

import androidx.lifecycle.Observer
import events.Event

/** Hands each event's content to [onEvent] once. */
class EventObserver<T>(private val onEvent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        value.getContentIfNotHandled()?.let(onEvent)
    }
}
