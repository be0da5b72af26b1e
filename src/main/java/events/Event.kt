/*
 * Hands out its content on the first getContentIfNotHandled call and null after that.
 */
package events

/** A one-shot value: its content is handed out once. */
class Event<out T>(private val content: T) {
    private var handled = false

    fun getContentIfNotHandled(): T? = if (handled) null else content.also { handled = true }
}
