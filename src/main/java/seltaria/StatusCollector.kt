/*
 * A flow collector that turns each true into a full reload and suspends until that reload ends;
 * false does nothing.
 */
package seltaria

import kotlinx.coroutines.flow.FlowCollector

/** Reloads the favourites each time a refresh is asked for. */
class StatusCollector(val viewModel: SeltaRiaFavoritesViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) viewModel.load()
    }
}
