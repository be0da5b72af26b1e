/*
 * Pairs the analytics data source with a logger that writes through Timber under a tag the caller
 * gives.
 */
package calmetia.analytics

import storage.AnalyticsDataSource
import timber.log.Timber

/** What queued analytics events go through: their data source and the log. */
class AnalyticsContext(val dataSource: AnalyticsDataSource, val logger: AnalyticsLogger = AnalyticsLogger())

class AnalyticsLogger {
    /**
     * The message is passed as a %s argument, so any % inside it is not read as a format.
     */
    fun error(tag: String, message: String, throwable: Throwable?) = Timber.tag(tag).e(throwable, "%s", message)

    fun info(tag: String, message: String) = Timber.tag(tag).i("%s", message)
}
