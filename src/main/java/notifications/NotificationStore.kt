/*
 * Declares no members; ReminderScheduler takes an instance through its constructor.
 */
package notifications

class NotificationStore
