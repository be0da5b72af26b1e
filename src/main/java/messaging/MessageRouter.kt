/*
 * A ViewModel that only carries twelve injected collaborators as public read-only properties. They
 * range from the message repository and local database to notification, locale and tracking
 * services. It declares no methods, so any routing is done by code that reads these fields.
 */
package messaging

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import com.app.tgtg.gateway.local.LocalDatabase
import device.DeviceInfo
import images.ImageLoader
import locale.LocaleProvider
import messages.MessageRepository
import navigation.AppScheduler
import notifications.NotificationSettings
import repository.UserRepository
import storage.StorageCache
import storage.StorageService
import tracking.EventTrackingManager

class MessageRouter(
    val messageRepository: MessageRepository,
    val userRepository: UserRepository,
    val database: LocalDatabase,
    val storageService: StorageService,
    val deviceInfo: DeviceInfo,
    val notificationManager: NotificationManagerCompat,
    val appScheduler: AppScheduler,
    val eventTrackingManager: EventTrackingManager,
    val storageCache: StorageCache,
    val imageLoader: ImageLoader,
    val notificationSettings: NotificationSettings,
    val localeProvider: LocaleProvider,
) : ViewModel()
