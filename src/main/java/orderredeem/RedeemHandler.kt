/*
 * As a fun interface, a lambda can supply redeem.
 */
package orderredeem

import orders.RedeemListener

/** Redeems the order it was made for. */
fun interface RedeemHandler : RedeemListener {
    fun redeem()
}
