/*
 * Applies every insets state the activity emits. collectLatest cancels an unfinished application
 * when a newer state arrives.
 */
package watchers

import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun EmailCodeAccessActivity.observeInsets() {
    insetsFlow.collectLatest { state -> applyInsets(state) }
}
