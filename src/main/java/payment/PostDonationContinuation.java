/*
 * Holds the suspended state of PaymentService.postDonation: its receiving service, the last
 * resumed result and a label word. On resumption it stores the result, flags the label and calls
 * postDonation again with this object.
 */
package payment;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PostDonationContinuation extends ContinuationImpl {
    public final PaymentService service;

    public Object result;

    public int label;

    public PostDonationContinuation(PaymentService $receiver, Continuation completion) {
        super(completion);
        this.service = $receiver;
    }


    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit so the service method knows it is being resumed.
        this.label |= Integer.MIN_VALUE;
        // Called with three nulls; a COROUTINE_SUSPENDED return goes up unchanged, and any other
        // value is passed through PaymentCalls.box.
        Object outcome = this.service.postDonation(null, null, null, this);
        return (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) ? outcome : PaymentCalls.box(outcome);
    }
}
