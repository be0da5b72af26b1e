/*
 * Builds a parameter map from pairs; with a duplicate key the last pair wins, as with mapOf.
 */
package tracking

import analytics.AnalyticsParam

object AnalyticsParams {
    fun of(vararg params: Pair<AnalyticsParam, Any?>): Map<AnalyticsParam, Any?> = mapOf(*params)
}
