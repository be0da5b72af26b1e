/*
 * A dialog fragment whose only member is the one-method listener interface.
 */
package com.app.tgtg.customview

import androidx.fragment.app.DialogFragment

/** A stand-in payment method's popup; its parent fragment hears the confirmation. */
class FakePaymentMethodPopup : DialogFragment() {
    interface ApeListener {
        fun onApe()
    }
}
