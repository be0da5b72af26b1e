/*
 * Declares seven holders that each keep the local database they are given, with no logic of their
 * own.
 */
package dao

import com.app.tgtg.gateway.local.LocalDatabase

class AnalyticsSender(val database: LocalDatabase)

class NavigationHelper(val database: LocalDatabase)

class FeatureToggles(val database: LocalDatabase)

class LocalRepository(val database: LocalDatabase)

class SessionDao(val database: LocalDatabase)

class LocationDao(val database: LocalDatabase)

class BackupDao(val database: LocalDatabase)
