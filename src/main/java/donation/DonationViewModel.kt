package donation

import androidx.lifecycle.ViewModel
import app.checkout.payment.ScreenContext
import storage.SecureStorage
import tracking.EventTrackingManager

class DonationViewModel(
    val securePreferences: SecureStorage,
    val eventTrackingManager: EventTrackingManager,
    val screenContext: ScreenContext,
) : ViewModel()
