package tracking

import analytics.AnalyticsEvent
import analytics.AnalyticsParam

/** Records the app's analytics events, each with its parameters, in the order they happened. */
class EventTrackingManager {
    val events = ArrayList<Pair<AnalyticsEvent, Map<AnalyticsParam, Any?>>>()

    fun trackEvent(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>) {
        events.add(event to params)
    }

    fun trackAction(event: AnalyticsEvent) = trackEvent(event, emptyMap())

    fun track(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>? = null) = trackEvent(event, params.orEmpty())
}
