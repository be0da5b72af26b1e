// Stand-in for the payment SDK's (v5) input field validation result, which no registry serves:
// only the members the app reads.
package com.adyen.checkout.components.core.internal.ui.model

sealed class Validation {
    class Invalid(val reason: Int) : Validation()
}
