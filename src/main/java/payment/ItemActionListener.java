/*
 * Callbacks through which payment code asks its host to open a checkout for an item by URL,
 * payload or redirect, forward a provider action with its Satispay payload, or close the payment
 * fragment.
 */
package payment;

import com.adyen.checkout.components.core.action.Action;
import com.app.tgtg.model.remote.item.response.BasicItem;
import com.app.tgtg.model.remote.order.response.PaymentProvider;
import com.app.tgtg.model.remote.payment.SatispayPayload;

public interface ItemActionListener {

    void showCheckoutWithUrl(BasicItem item, String message, boolean advancedNotice);

    void showCheckout(BasicItem item, String payload);

    void showRedirectCheckout(BasicItem item, String payload);

    void onPaymentAction(PaymentProvider provider, Action action, SatispayPayload payload);

    void dismissPaymentFragment();
}
