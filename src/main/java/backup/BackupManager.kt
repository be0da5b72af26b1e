/*
 * A view model that holds what it is built with: saved state, device info, the user repository,
 * the local database with its backup and session DAOs, permission checks, tracking, scheduling,
 * experiment config and locale. It defines no behaviour of its own, so each member is simply one
 * of these dependencies as handed in.
 */
package backup

import E7.ExperimentConfig
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.app.tgtg.gateway.local.LocalDatabase
import dao.BackupDao
import dao.SessionDao
import device.DeviceInfo
import locale.LocaleProvider
import navigation.AppScheduler
import permissions.PermissionChecker
import repository.UserRepository
import tracking.EventTrackingManager

class BackupManager(
    val savedStateHandle: SavedStateHandle,
    val deviceInfo: DeviceInfo,
    val userRepository: UserRepository,
    val database: LocalDatabase,
    val permissionChecker: PermissionChecker,
    val eventTrackingManager: EventTrackingManager,
    val appScheduler: AppScheduler,
    val experimentConfig: ExperimentConfig,
    val backupDao: BackupDao,
    val sessionDao: SessionDao,
    val localeProvider: LocaleProvider,
) : ViewModel()
