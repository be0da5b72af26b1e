/*
 * Holds the donation screen's state. loadDonationItem must run before donation is read.
 * requestCheckout pushes items into a shared flow that observeCheckoutRequests hands on to a
 * listener.
 */
package donation

import androidx.lifecycle.ViewModel
import app.checkout.payment.ScreenContext
import app.payment.resume.ResumePaymentData
import com.app.tgtg.model.remote.item.response.BasicItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import network.ApiService
import network.shared
import payment.ItemActionListener
import storage.SecureStorage
import tracking.EventTrackingManager

class DonationViewModel(
    val securePreferences: SecureStorage,
    val analytics: EventTrackingManager,
    val screenContext: ScreenContext,
) : ViewModel() {
    lateinit var donation: BasicItem
    /**
     * With no collector, an emitted item is dropped; while the collector is busy, one is buffered
     * and tryEmit rejects further ones.
     */
    private val checkoutRequests = MutableSharedFlow<BasicItem>(extraBufferCapacity = 1)

    /** Loads the item from the server before the screen shows it. */
    fun loadDonationItem(itemId: String) {
        // Blocks the caller until the IO fetch returns; a failure is rethrown here and leaves
        // donation unset.
        donation = runBlocking(Dispatchers.IO) { ApiService.shared().getItem(itemId) }
    }

    fun requestCheckout(item: BasicItem) {
        checkoutRequests.tryEmit(item)
    }

    /** Opens each requested checkout on [listener]: a donation takes the form with the return URL. */
    suspend fun observeCheckoutRequests(listener: ItemActionListener) {
        // Passes the item, its pickup interval start, and whether exactly one item is left.
        checkoutRequests.collect { listener.showCheckoutWithUrl(it, it.pickupInterval.intervalStart, it.itemsAvailable == 1) }
    }

    fun getResumePaymentData(): ResumePaymentData? = securePreferences.resumePaymentData
}
