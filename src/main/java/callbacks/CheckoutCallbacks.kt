package callbacks

/** Passed by a checkout host to the checkout sheet. */
class CheckoutCallbacks
