/*
 * An SQLiteOpenHelper for local.db at version 1 whose create and upgrade hooks do nothing, and
 * which hands out one lazily built instance of each DAO, each constructed with this helper. Every
 * getter returns the same instance on each call, so all callers share one DAO per kind.
 */
package com.app.tgtg.gateway.local

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import dao.AnalyticsSender
import dao.BackupDao
import dao.FeatureToggles
import dao.LocalRepository
import dao.LocationDao
import dao.NavigationHelper
import dao.SessionDao

/** The app's local SQLite database, which hands out its DAOs. */
class LocalDatabase(context: Context) : SQLiteOpenHelper(context, "local.db", null, 1) {
    /**
     * Creating and upgrading leave the schema as it is; raising the version runs onUpgrade with no
     * change.
     */
    override fun onCreate(db: SQLiteDatabase) = Unit

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    /**
     * lazy is synchronized by default, so concurrent first calls still build a single instance.
     */
    private val analyticsSender by lazy { AnalyticsSender(this) }
    private val navigationHelper by lazy { NavigationHelper(this) }
    private val featureToggles by lazy { FeatureToggles(this) }
    private val localRepository by lazy { LocalRepository(this) }
    private val sessionDao by lazy { SessionDao(this) }
    private val locationDao by lazy { LocationDao(this) }
    private val backupDao by lazy { BackupDao(this) }

    /**
     * Returns the lazy instance, building it on the first call only.
     */
    fun analyticsSender() = analyticsSender
    fun navigationHelper() = navigationHelper
    fun featureToggles() = featureToggles
    fun localRepository() = localRepository
    fun sessionDao() = sessionDao
    fun locationDao() = locationDao
    fun backupDao() = backupDao
}
