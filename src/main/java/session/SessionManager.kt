/*
 * A view model that only keeps its constructor's collaborators as public properties, from the
 * application and saved state to the session DAO, preferences and the repositories. It defines no
 * methods, so all work happens in the code that reads them.
 */
package session

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dao.SessionDao
import device.DeviceInfo
import messages.MessageRepository
import prefs.PreferenceStore
import repository.UserRepository
import tracking.EventTrackingManager

class SessionManager(
    val application: Application,
    val savedStateHandle: SavedStateHandle,
    val deviceInfo: DeviceInfo,
    val sessionDao: SessionDao,
    val eventTrackingManager: EventTrackingManager,
    val preferenceStore: PreferenceStore,
    val userRepository: UserRepository,
    val messageRepository: MessageRepository,
) : ViewModel()
