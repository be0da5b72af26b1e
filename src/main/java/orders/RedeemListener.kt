package orders

/** Redeems an order when asked. */
interface RedeemListener
