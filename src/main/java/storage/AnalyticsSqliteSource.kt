/*
 * The local SQLite store for queued analytics events. The data source owns a SQLiteOpenHelper for
 * analytics.db, which creates the entries table when the file is first opened. The options and
 * logger are kept for its users.
 */
package storage

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import calmetia.analytics.AnalyticsLogger

/** Where analytics events wait for delivery. */
interface AnalyticsDataSource

/** The local SQLite queue of analytics events: table "entries". */
class AnalyticsSqliteSource(
    context: Context,
    val options: AnalyticsOptions = AnalyticsOptions(),
    val logger: AnalyticsLogger = AnalyticsLogger(),
) : AnalyticsDataSource {
    /**
     * Building the helper does not open the file; the first database() call creates or opens it.
     */
    val helper = Helper(context)

    class Helper(context: Context) : SQLiteOpenHelper(context, "analytics.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            // The autoincrementing id keeps rows in insertion order; meta_data and version may be
            // null.
            db.execSQL(
                "CREATE TABLE entries (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT NOT NULL, " +
                    "content TEXT NOT NULL, state INTEGER NOT NULL, meta_data TEXT, version TEXT)"
            )
        }

        // Runs only when the version passed to the constructor is raised, and it leaves the
        // existing table as it is.
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

        // May create or open the file on first use, which is disk work.
        fun database(): SQLiteDatabase = writableDatabase
    }
}

/** version: the event format version stored with each entry. */
class AnalyticsOptions(val version: Int = 2)
