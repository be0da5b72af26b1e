/*
 * Holds the user's special rewards in a StateFlow that starts as an empty list and is replaced
 * when load succeeds.
 */
package quiz

import network.shared
import network.ApiService
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import com.app.tgtg.model.remote.SpecialReward
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModel
import permissions.PermissionChecker
import tracking.EventTrackingManager

class SpecialRewardsViewModel(
    val permissionChecker: PermissionChecker,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel() {
    val rewards = MutableStateFlow<List<SpecialReward>>(emptyList())

    /** Fetches the user's special rewards. */
    fun load() {
        // A failure is swallowed and keeps the previous list. Every call starts a new request, and
        // the last one to succeed sets the list.
        viewModelScope.launch { runCatching { ApiService.shared().getSpecialRewards() }.onSuccess { rewards.value = it } }
    }
}
