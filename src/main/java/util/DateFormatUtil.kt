/*
 * Parses the server's ISO-8601 instant strings and formats them as a day-month-year date or an
 * HH:mm time. Null input gives an empty string. parseDate swallows text it cannot parse, but asHm,
 * isToday and isTomorrow let Instant.parse throw.
 */
package util

import android.content.Context
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

/** Dates and times of the server's ISO-8601 instants, shown in the device's zone unless named. */
object DateFormatUtil {
    /**
     * One SimpleDateFormat per thread, because that class is not thread-safe; its locale is fixed
     * when a thread first uses it.
     */
    @JvmField
    val dateFormat: ThreadLocal<DateFormat> = ThreadLocal.withInitial { SimpleDateFormat("d MMM yyyy", Locale.getDefault()) }

    /**
     * DateTimeFormatter is immutable, so one shared instance serves every thread; HH is the
     * 24-hour clock.
     */
    private val hm = DateTimeFormatter.ofPattern("HH:mm")

    /**
     * Gives null for null or for text Instant.parse rejects, such as a date with no time or zone.
     */
    fun parseDate(iso: String?): Date? = iso?.let { runCatching { Date.from(Instant.parse(it)) }.getOrNull() }

    /**
     * Sets the default zone on the thread's formatter each call, so a change of device zone is
     * picked up.
     */
    fun getDateString(context: Context, iso: String?): String =
        parseDate(iso)?.let { dateFormat.get()!!.apply { timeZone = java.util.TimeZone.getDefault() }.format(it) } ?: ""

    fun getTimeString(context: Context, iso: String?): String = iso?.let { formatUtcTime(context, it) } ?: ""

    /**
     * Formats in the device's zone because asHm gets null as the zone. For example, 18:30Z on a
     * device set to Asia/Tokyo gives 03:30.
     */
    fun formatUtcTime(context: Context, iso: String?): String = asHm(iso, null)

    /** The instant's hours and minutes in [timeZone] (the device's zone when null). */
    fun asHm(iso: String?, timeZone: String?): String =
        iso?.let { hm.format(Instant.parse(it).atZone(timeZone?.let(ZoneId::of) ?: ZoneId.systemDefault())) } ?: ""

    /**
     * Compares calendar days in the device's zone, so the answer changes at local midnight, not
     * UTC midnight.
     */
    fun isToday(iso: String): Boolean = localDate(iso) == LocalDate.now()

    /**
     * Tomorrow is today's local date plus one day.
     */
    fun isTomorrow(iso: String): Boolean = localDate(iso) == LocalDate.now().plusDays(1)

    /**
     * Throws DateTimeParseException on text that is not an ISO instant.
     */
    private fun localDate(iso: String) = Instant.parse(iso).atZone(ZoneId.systemDefault()).toLocalDate()
}
