package quiz

import androidx.lifecycle.ViewModel
import permissions.PermissionChecker
import tracking.EventTrackingManager

class QuizLoader(
    val permissionChecker: PermissionChecker,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel()
