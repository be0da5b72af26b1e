/*
 * Sends each payment operation to ApiService.payment as an operation name plus a JSON object of
 * its arguments, and follows the suspend calling convention by hand. Every public method first
 * checks whether its own continuation is resuming it; if so, it returns the stored result.
 * Otherwise it wraps the caller's continuation, sends the request through call, and returns
 * whatever api.payment returns: either the value or the suspension marker. call decides how an
 * exception thrown while sending reaches the caller: as a returned failure for the Result
 * operations, or as a throw for getPaymentBrand and update.
 */
package payment;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import network.ApiService;

/**
 * The payment calls. Each is a suspend call in compiled form: it returns its value, or
 * COROUTINE_SUSPENDED and later resumes the caller through its continuation class in this
 * package. All but getPaymentBrand and update return a kotlin.Result (a failure is a value, not a
 * throw); Kotlin calls them as suspend functions (PaymentCalls.result gives the Result).
 */
public final class PaymentService {
    private final ApiService api;

    public PaymentService(ApiService api) {
        this.api = api;
    }

    /**
     * The alternating names and values become JSON through PaymentCalls.args, which runs inside
     * the try, so a malformed argument list is caught just like a sending error. With result true,
     * the exception is returned as ResultKt.createFailure(e), the failure form of kotlin.Result,
     * and the caller receives it as a value. With result false, it propagates to the caller.
     */
    private Object call(String name, Continuation continuation, boolean result, Object... namesAndValues) {
        try {
            return api.payment(name, PaymentCalls.args(namesAndValues), continuation);
        } catch (Exception e) {
            if (!result) throw e;
            return ResultKt.createFailure(e);
        }
    }

    public final Object fetchApiResponse(Object orderId, Continuation completion) {
        // Only this method's own continuation class can hold its result. The sign bit of label
        // marks a resume. Subtracting Integer.MIN_VALUE clears that bit, for example turning label
        // 0x80000000 into 0, so a later pass through the same object counts as fresh and does not
        // return the old result again.
        if (completion instanceof FetchApiResponseContinuation) {
            FetchApiResponseContinuation c = (FetchApiResponseContinuation) completion;
            if ((c.label & Integer.MIN_VALUE) != 0) {
                c.label -= Integer.MIN_VALUE;
                // The result is returned without checking it, so a stored failure reaches the
                // caller as a Result value rather than as a throw.
                return c.result;
            }
        }
        // A new continuation wraps the caller's continuation so the answer can come back through
        // this method. The arguments go out as {"orderId": ...}, where a String id becomes a JSON
        // string.
        return call("fetchApiResponse", new FetchApiResponseContinuation(this, completion), true, "orderId", orderId);
    }

    public final Object fetchApiResponseWithFlag(Object orderId, boolean isDonation, Continuation completion) {
        if (completion instanceof FetchApiResponseWithFlagContinuation) {
            FetchApiResponseWithFlagContinuation c = (FetchApiResponseWithFlagContinuation) completion;
            if ((c.label & Integer.MIN_VALUE) != 0) {
                c.label -= Integer.MIN_VALUE;
                return c.result;
            }
        }
        // isDonation is boxed to Boolean and goes out as a JSON boolean, for example
        // {"orderId":"42","isDonation":true}.
        return call("fetchApiResponseWithFlag", new FetchApiResponseWithFlagContinuation(this, completion), true, "orderId", orderId, "isDonation", isDonation);
    }

    public final Object getPaymentBrand(Continuation completion) {
        if (completion instanceof GetPaymentBrandContinuation) {
            GetPaymentBrandContinuation c = (GetPaymentBrandContinuation) completion;
            if ((c.label & Integer.MIN_VALUE) != 0) {
                c.label -= Integer.MIN_VALUE;
                // Unlike the Result operations, a failure stored in the result is thrown here, so
                // callers of getPaymentBrand see exceptions rather than failure values.
                ResultKt.throwOnFailure(c.result);
                return c.result;
            }
        }
        // There are no names or values, so the JSON object is empty. With result false, an
        // exception thrown while sending propagates.
        return call("getPaymentBrand", new GetPaymentBrandContinuation(this, completion), false);
    }

    public final Object getReservation(Object itemId, Continuation completion) {
        if (completion instanceof GetReservationContinuation) {
            GetReservationContinuation c = (GetReservationContinuation) completion;
            if ((c.label & Integer.MIN_VALUE) != 0) {
                c.label -= Integer.MIN_VALUE;
                return c.result;
            }
        }
        return call("getReservation", new GetReservationContinuation(this, completion), true, "itemId", itemId);
    }

    public final Object getServerPayload(Object orderId, Object paymentMethod, Continuation completion) {
        if (completion instanceof GetServerPayloadContinuation) {
            GetServerPayloadContinuation c = (GetServerPayloadContinuation) completion;
            if ((c.label & Integer.MIN_VALUE) != 0) {
                c.label -= Integer.MIN_VALUE;
                return c.result;
            }
        }
        return call("getServerPayload", new GetServerPayloadContinuation(this, completion), true, "orderId", orderId, "paymentMethod", paymentMethod);
    }

    public final Object getTransferredItemOffers(Object itemId, Object storeId, Continuation completion) {
        if (completion instanceof GetTransferredItemOffersContinuation) {
            GetTransferredItemOffersContinuation c = (GetTransferredItemOffersContinuation) completion;
            if ((c.label & Integer.MIN_VALUE) != 0) {
                c.label -= Integer.MIN_VALUE;
                return c.result;
            }
        }
        return call("getTransferredItemOffers", new GetTransferredItemOffersContinuation(this, completion), true, "itemId", itemId, "storeId", storeId);
    }

    public final Object getWallArtGroupFeed(Object storeId, Continuation completion) {
        if (completion instanceof GetWallArtGroupFeedContinuation) {
            GetWallArtGroupFeedContinuation c = (GetWallArtGroupFeedContinuation) completion;
            if ((c.label & Integer.MIN_VALUE) != 0) {
                c.label -= Integer.MIN_VALUE;
                return c.result;
            }
        }
        return call("getWallArtGroupFeed", new GetWallArtGroupFeedContinuation(this, completion), true, "storeId", storeId);
    }

    public final Object getWallet(Object userId, Continuation completion) {
        if (completion instanceof GetWalletContinuation) {
            GetWalletContinuation c = (GetWalletContinuation) completion;
            if ((c.label & Integer.MIN_VALUE) != 0) {
                c.label -= Integer.MIN_VALUE;
                return c.result;
            }
        }
        return call("getWallet", new GetWalletContinuation(this, completion), true, "userId", userId);
    }

    public final Object postDonation(Object itemId, Object amount, Object paymentMethod, Continuation completion) {
        if (completion instanceof PostDonationContinuation) {
            PostDonationContinuation c = (PostDonationContinuation) completion;
            if ((c.label & Integer.MIN_VALUE) != 0) {
                c.label -= Integer.MIN_VALUE;
                return c.result;
            }
        }
        // amount follows its runtime type: a Number becomes a JSON number, and anything else
        // becomes a JSON string through toString.
        return call("postDonation", new PostDonationContinuation(this, completion), true, "itemId", itemId, "amount", amount, "paymentMethod", paymentMethod);
    }

    public final Object postInitialDonation(Object itemId, Continuation completion) {
        if (completion instanceof PostInitialDonationContinuation) {
            PostInitialDonationContinuation c = (PostInitialDonationContinuation) completion;
            if ((c.label & Integer.MIN_VALUE) != 0) {
                c.label -= Integer.MIN_VALUE;
                return c.result;
            }
        }
        return call("postInitialDonation", new PostInitialDonationContinuation(this, completion), true, "itemId", itemId);
    }

    public final Object requestPaymentVerification(Object paymentId, Continuation completion) {
        if (completion instanceof RequestPaymentVerificationContinuation) {
            RequestPaymentVerificationContinuation c = (RequestPaymentVerificationContinuation) completion;
            if ((c.label & Integer.MIN_VALUE) != 0) {
                c.label -= Integer.MIN_VALUE;
                return c.result;
            }
        }
        return call("requestPaymentVerification", new RequestPaymentVerificationContinuation(this, completion), true, "paymentId", paymentId);
    }

    public final Object send(Object paymentDetails, Continuation completion) {
        if (completion instanceof SendContinuation) {
            SendContinuation c = (SendContinuation) completion;
            if ((c.label & Integer.MIN_VALUE) != 0) {
                c.label -= Integer.MIN_VALUE;
                return c.result;
            }
        }
        return call("send", new SendContinuation(this, completion), true, "paymentDetails", paymentDetails);
    }

    public final Object submit(Object orderId, Continuation completion) {
        if (completion instanceof SubmitContinuation) {
            SubmitContinuation c = (SubmitContinuation) completion;
            if ((c.label & Integer.MIN_VALUE) != 0) {
                c.label -= Integer.MIN_VALUE;
                return c.result;
            }
        }
        return call("submit", new SubmitContinuation(this, completion), true, "orderId", orderId);
    }

    public final Object submitWithCount(Object itemId, int count, Object paymentMethod, Continuation completion) {
        if (completion instanceof SubmitWithCountContinuation) {
            SubmitWithCountContinuation c = (SubmitWithCountContinuation) completion;
            if ((c.label & Integer.MIN_VALUE) != 0) {
                c.label -= Integer.MIN_VALUE;
                return c.result;
            }
        }
        // count is boxed to Integer and therefore goes out as a JSON number, for example
        // "count":2.
        return call("submitWithCount", new SubmitWithCountContinuation(this, completion), true, "itemId", itemId, "count", count, "paymentMethod", paymentMethod);
    }

    public final Object update(Object orderId, int quantity, int status, Continuation completion) {
        if (completion instanceof UpdateContinuation) {
            UpdateContinuation c = (UpdateContinuation) completion;
            if ((c.label & Integer.MIN_VALUE) != 0) {
                c.label -= Integer.MIN_VALUE;
                // As in getPaymentBrand, a failure stored in the result is thrown on resume
                // instead of being returned.
                ResultKt.throwOnFailure(c.result);
                return c.result;
            }
        }
        // quantity and status go out as JSON numbers. With result false, an exception thrown while
        // sending propagates.
        return call("update", new UpdateContinuation(this, completion), false, "orderId", orderId, "quantity", quantity, "status", status);
    }

}
