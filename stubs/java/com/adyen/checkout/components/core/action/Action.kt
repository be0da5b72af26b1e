// Stand-in for the payment SDK's (v5) action models, which no registry serves: only the members
// the app reads, serializable so that the app's payment steps can carry them.
package com.adyen.checkout.components.core.action

import kotlinx.serialization.Serializable

@Serializable
open class Action(
    val type: String? = null,
    val paymentData: String? = null,
    val paymentMethodType: String? = null,
    val url: String? = null,
)

@Serializable
class AwaitAction(val awaitType: String? = "await") : Action(type = "await")
