/*
 * Posts a result under key to the parent fragment manager, with "confirmed" true for every kind
 * except 29; for example, kind 29 sends false.
 */
package confirmations

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/** Answers a confirmation under [key]; kind 29 is the refusal. */
class RequestResultAction(private val kind: Int, private val fragment: Fragment, private val key: String) : () -> Unit {
    override fun invoke() = fragment.parentFragmentManager.setFragmentResult(key, bundleOf("confirmed" to (kind != 29)))
}
