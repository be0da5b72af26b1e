/*
 * Payment outcome that holds a SatispayPayload for the caller to act on.
 */
package payment;

import com.app.tgtg.model.remote.payment.SatispayPayload;

public final class SatispayOutcome extends PaymentDetails {
    public final SatispayPayload payload;

    public SatispayOutcome(SatispayPayload payload) {
        this.payload = payload;
    }

}
