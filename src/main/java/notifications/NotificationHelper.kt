/*
 * A ViewModel carrying storage, user, tracking and notification-manager dependencies as public
 * properties; it declares no methods.
 */
package notifications

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import repository.UserRepository
import storage.StorageService
import tracking.EventTrackingManager

class NotificationHelper(
    val storageService: StorageService,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val notificationManager: NotificationManagerCompat,
) : ViewModel()
