/*
 * A ViewModel that holds the user repository, event tracking manager and image loader its
 * constructor receives, and adds no behaviour.
 */
package widgets

import androidx.lifecycle.ViewModel
import images.ImageLoader
import repository.UserRepository
import tracking.EventTrackingManager

class WidgetUpdater(
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val imageLoader: ImageLoader,
) : ViewModel()
