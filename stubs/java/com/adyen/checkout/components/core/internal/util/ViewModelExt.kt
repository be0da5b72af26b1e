// Stand-in for the payment SDK's (v5) view model lookup helper, which no registry serves.
package com.adyen.checkout.components.core.internal.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** The view model under [key], or under its class name when no key is given. */
fun <T : ViewModel> ViewModelProvider.get(key: String?, modelClass: Class<T>): T =
    if (key == null) get(modelClass) else get(key, modelClass)
