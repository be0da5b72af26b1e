/*
 * A splash view model made only of the objects its constructor receives. It keeps no state and
 * runs nothing; callers reach the collaborators through its properties.
 */
package screens

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.checkout.payment.ScreenContext
import config.ResourceLoader
import navigation.AppScheduler
import tracking.EventTrackingManager

class SplashViewModel(
    val application: Application,
    val savedStateHandle: SavedStateHandle,
    val screenContext: ScreenContext,
    val resourceLoader: ResourceLoader,
    val eventTrackingManager: EventTrackingManager,
    val appScheduler: AppScheduler,
) : ViewModel()
