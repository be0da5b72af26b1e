/*
 * Binds a code to a view model, so launching this block in any scope runs verifyCode once.
 */
package hiddenstores

import kotlinx.coroutines.CoroutineScope

/** Asks the server which hidden store a code unlocks. */
class VerifyStoreCodeJob(private val viewModel: HiddenStoresViewModel, private val code: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.verifyCode(code)
}
