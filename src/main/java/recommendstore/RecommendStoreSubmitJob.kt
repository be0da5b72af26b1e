package recommendstore

import kotlinx.coroutines.CoroutineScope
import polls.PollVoter
import suggestions.SuggestionReason

/** Sends a store recommendation to support as a form with its subject and reason. */
class RecommendStoreSubmitJob(
    private val message: String,
    private val subject: String,
    private val reason: SuggestionReason,
    private val viewModel: PollVoter,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.submit(message, subject, reason)
}
