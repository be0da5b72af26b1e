package app.dispatch

import app.orderdetail.OrderDetailView

/** App callback without an argument; kind 18 cancels the order of the order sheet. */
class ViewCallback(val target: Any?, val kind: Int) : () -> Unit {
    override fun invoke() {
        (target as OrderDetailView).cancelOrder()
    }
}
