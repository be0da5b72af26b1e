/*
 * Holds the suspended state of PaymentService.getWallet: its receiving service, the last resumed
 * result and a label word. On resumption it stores the result, flags the label and calls getWallet
 * again with this object.
 */
package payment;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetWalletContinuation extends ContinuationImpl {
    public final PaymentService service;

    public Object result;

    public int label;

    public GetWalletContinuation(PaymentService $receiver, Continuation completion) {
        super(completion);
        this.service = $receiver;
    }


    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit so the service method knows it is being resumed.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.service.getWallet(null, this);
        // A COROUTINE_SUSPENDED return goes up unchanged; any finished value is passed through
        // PaymentCalls.box before returning.
        return (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) ? outcome : PaymentCalls.box(outcome);
    }
}
