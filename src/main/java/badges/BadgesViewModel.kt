/*
 * A view model that holds only the event tracker it is given.
 */
package badges

import androidx.lifecycle.ViewModel
import tracking.EventTrackingManager

class BadgesViewModel(val tracker: EventTrackingManager) : ViewModel()
