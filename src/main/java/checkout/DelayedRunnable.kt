/*
 * A Runnable for the address form that hides the form's state picker when kind is 1 and does
 * nothing for any other kind.
 */
package checkout

import com.app.tgtg.customview.xmlcheckoutaddressfragment.XmlCheckoutAddressFragment

/** Runs a deferred step of the address form; kind 1 closes its state picker. */
class DelayedRunnable(private val fragment: XmlCheckoutAddressFragment, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) fragment.hideStatePicker()
    }
}
