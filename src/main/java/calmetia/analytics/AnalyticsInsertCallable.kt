/*
 * Queues one analytics event for later delivery by writing a row to the local SQLite "entries"
 * table, and returns the new row id, or null when content is missing or the insert fails. call()
 * first checks content, then takes a lock on the shared data source and builds ContentValues with
 * a fixed type, state 0, optional meta data and the configured version before inserting. Insert
 * failures are logged through the data source logger and not propagated, whether insert returns a
 * negative id or throws. The outcome is then logged through the host logger.
 */
package calmetia.analytics

import android.content.ContentValues
import storage.AnalyticsSqliteSource
import java.util.concurrent.Callable

class AnalyticsInsertCallable(
    private val host: AnalyticsContext,
    private val content: String?
) : Callable<Long> {
    private val type = "AnalyticsEventStream2Event"
    private val metaData: String? = null

    @Suppress("kotlin:S6508")
    override fun call(): Long? {
        if (type == null || content == null) {
            host.logger.error(
                "CalmeTiaAnalytics",
                "All deliverable must provide not null values for type and content.",
                null
            )

            return null
        } else {
            // The cast throws ClassCastException if host.dataSource is another implementation;
            // synchronizing on this instance serializes inserts with any other code that locks the
            // same object.
            val dataSource = host.dataSource as AnalyticsSqliteSource
            // Stores the event in the local "entries" table; a negative id means the insert failed
            val recordId = synchronized(dataSource) {
                var failure: Exception? = null
                val insert = try {
                    val values = ContentValues()
                    values.put("type", type)
                    values.put("content", content)
                    // New rows start in state 0.
                    values.put("state", 0)
                    if (metaData != null) {
                        values.put("meta_data", metaData)
                    }
                    values.put("version", dataSource.options.version.toString())
                    dataSource.helper.database().insert("entries", null, values)
                } catch (e: Exception) {
                    failure = e
                    -1L
                }
                // Android's insert returns -1 on error without throwing, so that case gets its own
                // log line; if that logging call itself throws, the exception is kept in failure
                // and logged below.
                if (failure == null && insert < 0L) {
                    try {
                        dataSource.logger.error(
                            "AnalyticsSQLiteDataSource",
                            "Unable to insert record into the entries, values: " + content,
                            null
                        )
                    } catch (e: Exception) {
                        failure = e
                    }
                }
                if (failure != null) {
                    dataSource.logger.error(
                        "AnalyticsSQLiteDataSource",
                        "Exception when trying to insert record into the entries, values: " + content,
                        failure
                    )
                }
                insert
            }
            // Only a positive id counts as scheduled; the -1 from the catch block or from insert
            // takes the null branch.
            if (recordId > 0) {
                host.logger.info(
                    "CalmeTiaAnalytics",
                    "%s scheduled for delivery. id: %d".format(type, recordId)
                )
                return recordId
            } else {
                host.logger.error(
                    "CalmeTiaAnalytics",
                    "%s NOT scheduled for delivery!".format(type),
                    null
                )
                return null
            }
        }
    }
}
