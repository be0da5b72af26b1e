/*
 * Checks that tracking an event writes a row into the entries table of the app's analytics
 * database. The write happens off the calling thread, so the test polls up to 50 times, 50 ms
 * apart (about 2.5 s). A missing table or a failed query counts as no rows yet.
 */
package com.app.tgtg.analytics

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import com.app.tgtg.App
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnalyticsQueueTest {
    @Test
    fun aTrackedEventIsQueuedInTheEntriesTable() {
        val app = RuntimeEnvironment.getApplication() as App
        val event = AnalyticsEvent.entries.first()
        val param = AnalyticsParam.entries.first()
        app.appModule.eventTrackingManagerProvider.get().trackEvent(event, mapOf(param to "Map"))
        val db = app.openOrCreateDatabase("analytics.db", 0, null)
        var rows = emptyList<List<String>>()
        // After rows are found the remaining iterations skip their body, so the loop keeps the
        // first non-empty result.
        repeat(50) {
            if (rows.isEmpty()) {
                Thread.sleep(50)
                rows = runCatching {
                    db.rawQuery("SELECT type, content, state, version FROM entries", null).use { c ->
                        generateSequence { if (c.moveToNext()) (0..3).map(c::getString) else null }.toList()
                    }
                }.getOrDefault(emptyList())
            }
        }
        // Every column is read with getString, so state and version compare as the strings "0" and
        // "2".
        assertEquals(listOf(listOf("AnalyticsEventStream2Event", """{"event":"${event.name}","params":{"${param.name}":"Map"}}""", "0", "2")), rows)
    }
}
