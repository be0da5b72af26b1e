/*
 * Holds two optional click callbacks, both null until assigned, each taking a String and an
 * OrderType.
 */
package orders

import com.app.tgtg.model.remote.order.OrderType

/** What an order card does when tapped: open the invitation it carries, else the order. */
class OrderItemAdapter {
    var onInvitationClick: ((String, OrderType) -> Unit)? = null
    var onOrderClick: ((String, OrderType) -> Unit)? = null
}
