/*
 * A ViewModel exposing a NotificationStore and a tracking manager; it declares no methods.
 */
package messaging

import androidx.lifecycle.ViewModel
import notifications.NotificationStore
import tracking.EventTrackingManager

class ReminderScheduler(
    val notificationStore: NotificationStore,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel()
