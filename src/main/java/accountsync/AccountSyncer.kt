package accountsync

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dao.SessionDao
import device.DeviceInfo
import prefs.PreferenceStore
import tracking.EventTrackingManager

class AccountSyncer(
    val savedStateHandle: SavedStateHandle,
    val eventTrackingManager: EventTrackingManager,
    val preferenceStore: PreferenceStore,
    val deviceInfo: DeviceInfo,
    val sessionDao: SessionDao,
) : ViewModel()
