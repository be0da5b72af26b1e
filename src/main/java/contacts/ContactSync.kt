/*
 * Bundles storage, config, user, message, network, tracking, consent and scheduling dependencies
 * into one view model, which outlives configuration changes. The class declares no behaviour of
 * its own.
 */
package contacts

import androidx.lifecycle.ViewModel
import config.ConfigRepository
import consent.ConsentStore
import messages.MessageRepository
import navigation.AppScheduler
import repository.UserRepository
import storage.SnapshotStore
import storage.StorageService
import tracking.EventTrackingManager
import work.NetworkClient

class ContactSync(
    val storageService: StorageService,
    val configRepository: ConfigRepository,
    val userRepository: UserRepository,
    val messageRepository: MessageRepository,
    val snapshotStore: SnapshotStore,
    val networkClient: NetworkClient,
    val eventTrackingManager: EventTrackingManager,
    val consentStore: ConsentStore,
    val appScheduler: AppScheduler,
) : ViewModel()
