/*
 * Holds the arguments for RecommendStoreViewModel.submit as a suspend function object, so it can
 * be passed straight to launch as its block. The scope argument is not used.
 */
package recommendstore

import kotlinx.coroutines.CoroutineScope
import polls.RecommendStoreViewModel
import suggestions.SuggestionReason

/** Sends a store recommendation to support as a form with its subject and reason. */
class RecommendStoreSubmitJob(
    private val message: String,
    private val subject: String,
    private val reason: SuggestionReason,
    private val viewModel: RecommendStoreViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.submit(message, subject, reason)
}
