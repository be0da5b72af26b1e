/*
 * Each call builds a medium-style DateFormat in the default locale and time zone, so the day shown
 * depends on the device.
 */
package navigation

import java.text.DateFormat
import java.time.Instant
import java.util.Date

object DateFormatUtil {
    /** A server UTC time ("2026-12-31T00:00:00Z") as a local date; null or unreadable gives "". */
    fun formatDate(utc: String?): String =
        runCatching { DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date.from(Instant.parse(utc))) }.getOrDefault("")
}
