/*
 * A view model that holds the message source, user repository, storage and tracker it is given,
 * with no behaviour of its own.
 */
package chat

import androidx.lifecycle.ViewModel
import data.MessageSource
import repository.UserRepository
import storage.StorageService
import tracking.EventTrackingManager

class ChatPresenter(
    val messageSource: MessageSource,
    val userRepository: UserRepository,
    val storageService: StorageService,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel()
