/*
 * An ImpactViewModel with no additions; it passes both dependencies straight through.
 */
package emissions

import repository.UserRepository
import tracking.EventTrackingManager

class Co2eSavedViewModel(
    userRepository: UserRepository,
    eventTrackingManager: EventTrackingManager,
) : ImpactViewModel(userRepository, eventTrackingManager)
