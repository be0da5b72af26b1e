// Stand-in for the payment SDK's (v5) input error helper, which no registry serves.
package com.adyen.checkout.ui.core.internal.util

import com.google.android.material.textfield.TextInputLayout

fun TextInputLayout.showError(error: String) {
    this.error = error
}
