/*
 * Every overload ends in the trackEvent that takes a map, which is the only place events are
 * recorded. Without an AnalyticsContext, events are only kept in memory.
 */
package tracking

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import calmetia.analytics.AnalyticsContext
import calmetia.analytics.AnalyticsInsertCallable
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import java.util.concurrent.Executors

/**
 * Records the app's analytics events, each with its parameters, in the order they happened, and
 * queues each for delivery in the local analytics table of [analytics].
 */
class EventTrackingManager(private val analytics: AnalyticsContext? = null) {
    /**
     * Public and unsynchronized; each entry holds the caller's map itself, not a copy.
     */
    val events = ArrayList<Pair<AnalyticsEvent, Map<AnalyticsParam, Any?>>>()
    /**
     * One worker thread runs the inserts one after another, in the order they were submitted, away
     * from the caller.
     */
    private val queue = Executors.newSingleThreadExecutor()

    fun trackEvent(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>) {
        events.add(event to params)
        if (analytics != null) {
            val content = buildJsonObject {
                put("event", event.name)
                // Values become strings through toString, and null stays JSON null. A param named
                // ITEM with value 42 and a null param named NAME give
                // {"event":…,"params":{"ITEM":"42","NAME":null}}.
                putJsonObject("params") { params.forEach { (key, value) -> put(key.name, value?.toString()) } }
            }.toString()
            // The JSON is built on the caller's thread; only the insert runs on the executor.
            queue.execute { AnalyticsInsertCallable(analytics, content).call() }
        }
    }

    fun trackEvent(event: AnalyticsEvent, param: AnalyticsParam, value: Any?) = trackEvent(event, mapOf(param to value))

    /**
     * Records the event with an empty parameter map.
     */
    fun trackAction(event: AnalyticsEvent) = trackEvent(event, emptyMap())

    /**
     * A null map is treated as empty.
     */
    fun track(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>? = null) = trackEvent(event, params.orEmpty())
}
