/*
 * Adds the current user's monthly money-saved list, read from the settings store, to the shared
 * impact view model.
 */
package retention

import com.app.tgtg.model.remote.MonthlyMoneySaved
import emissions.ImpactViewModel
import repository.UserRepository
import settings.AppSettings
import tracking.EventTrackingManager

class MoneySavedViewModel(
    userRepository: UserRepository,
    eventTrackingManager: EventTrackingManager,
) : ImpactViewModel(userRepository, eventTrackingManager) {
    /**
     * A getter, so every read decodes the stored stats again; with nothing stored the list is
     * empty.
     */
    val monthsData: List<MonthlyMoneySaved> get() = AppSettings.getImpactStats().months
}
