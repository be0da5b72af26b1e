/*
 * Collecting a Boolean flow, each true triggers a new load; false emissions do nothing.
 */
package X4

import groups.SeltaRiaItemViewModel
import kotlinx.coroutines.flow.FlowCollector

/** Loads the flash-sale item each time a load is asked for. */
class GroupCollector(val viewModel: SeltaRiaItemViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) viewModel.load()
    }
}
