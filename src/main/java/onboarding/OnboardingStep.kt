/*
 * A ViewModel holding saved state, user repository, image loader and API client; it declares no
 * methods.
 */
package onboarding

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import images.ImageLoader
import network.ApiService
import repository.UserRepository

class OnboardingStep(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val imageLoader: ImageLoader,
    val apiService: ApiService,
) : ViewModel()
