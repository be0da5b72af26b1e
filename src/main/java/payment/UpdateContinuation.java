package payment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for PaymentService.update; result keeps the resumed value.
 */
public final class UpdateContinuation extends ContinuationImpl {
    public final PaymentService service;

    public Object result;

    public int label;

    public UpdateContinuation(PaymentService $receiver, Continuation completion) {
        super(completion);
        this.service = $receiver;
    }


    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit so the service method knows it is being resumed.
        this.label |= Integer.MIN_VALUE;
        // The return value goes back as is, with no Result boxing and no suspension check.
        return this.service.update(null, 0, 0, this);
    }
}
