/*
 * Support reasons, each with the string resource id of its subject.
 */
package suggestions

import com.app.tgtg.R

/** Why a user writes to support; [subjectRes] is the form's subject. */
enum class SuggestionReason(val subjectRes: Int) {
    STORE_SUGGESTION(R.string.store_suggestion_subject),
}
