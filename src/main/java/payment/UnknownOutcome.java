/*
 * Payment outcome with no data or behaviour beyond its PaymentDetails base.
 */
package payment;

public final class UnknownOutcome extends PaymentDetails {}
