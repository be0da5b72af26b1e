// Stand-in for the payment SDK's (v5) action component, which no registry serves. It takes no
// payment: every action and redirect it handles ends with the result code "Refused" unless a test has set
// another answer through answerForTest.
package com.adyen.checkout.action.core

import android.net.Uri
import com.adyen.checkout.components.core.action.Action

object GenericActionComponent {
    private var answer = "Refused"

    fun handleAction(action: Action, onResult: (resultCode: String) -> Unit) = onResult(answer)

    /** The return of a redirect payment to the app's return URL. */
    fun handleRedirect(returnUri: Uri?, onResult: (resultCode: String) -> Unit) = onResult(answer)

    /** For tests only: the result code the following actions end with ("Authorised" = paid). */
    fun answerForTest(resultCode: String) {
        answer = resultCode
    }
}
