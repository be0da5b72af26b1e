/*
 * ViewModel holding saved state, a user repository and an event tracker, all exposed as public
 * properties.
 */
package app.voucher.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import tracking.EventTrackingManager
import repository.UserRepository

public class VoucherViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager
) : ViewModel()
