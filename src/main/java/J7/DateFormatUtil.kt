/*
 * Parses ISO-8601 instant strings to epoch millis and shows them in the device's zone and locale
 * formats. Every formatter goes through parseToMillis or day, so unparseable text throws
 * DateTimeParseException out of any of them; formatInterval joins the day checks and time
 * formatting into one pickup label.
 */
package J7

import android.content.Context
import android.text.format.DateFormat
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.response.ItemState
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

/** Server times are ISO-8601 instants; they are shown in the device's zone and format. */
object DateFormatUtil {
    fun parseToMillis(time: String): Long = Instant.parse(time).toEpochMilli()

    /**
     * Day boundaries come from the device zone, so an instant late in the UTC evening can count as
     * the next local day.
     */
    private fun day(time: String) = Instant.parse(time).atZone(ZoneId.systemDefault()).toLocalDate()

    fun isToday(time: String?) = time != null && day(time) == LocalDate.now()

    fun isTomorrow(time: String?) = time != null && day(time) == LocalDate.now().plusDays(1)

    fun formatTime(context: Context, time: String?): String =
        if (time == null) "" else DateFormat.getTimeFormat(context).format(Date(parseToMillis(time)))

    fun formatDay(context: Context, time: String): String = DateFormat.getMediumDateFormat(context).format(Date(parseToMillis(time)))

    fun formatPickupInterval(context: Context, interval: PickupInterval) =
        "${formatTime(context, interval.intervalStart)} - ${formatTime(context, interval.intervalEnd)}"

    /** The pickup day and time, as a screen reader says them; empty when there is none today. */
    fun formatInterval(context: Context, interval: PickupInterval, state: ItemState, short: Boolean): String {
        val start = interval.intervalStart
        // Also empty when either end is missing, so no half range is ever shown.
        if (state == ItemState.INACTIVE_TODAY || start == null || interval.intervalEnd == null) return ""
        // Today and tomorrow use fixed string resources; any other day falls back to the locale's
        // medium date.
        val day = if (isToday(start)) context.getString(2132017924) else if (isTomorrow(start)) context.getString(2132017925) else formatDay(context, start)
        // short drops the day and keeps only the start - end times.
        return if (short) formatPickupInterval(context, interval) else "$day ${formatPickupInterval(context, interval)}"
    }
}
