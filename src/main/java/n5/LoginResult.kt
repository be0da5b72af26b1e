/*
 * As a data class, results with equal code and messageRes are equal.
 */
package n5

/** A failed login step: [code] says why, [messageRes] is the text to show, if any. */
data class LoginResult(val code: Int, val messageRes: Int? = null) {
    companion object {
        const val WRONG_CODE = 2
        const val TOO_MANY_ATTEMPTS = 8
    }
}
