/*
 * Handles clicks for several unrelated views through one View.OnClickListener, where kind picks
 * the body to run and the three constructor slots are cast to different types for each kind. Kinds
 * 0 and 2 check the network first, then forward an item click to an adapter's listener. Kind 1
 * closes a dialog and records an analytics event. Kind 3 routes an order click to the invitation
 * callback or the order callback. Kind 4 and every higher kind log a click on a Braze content card
 * or in-app message.
 */
package seltaria

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import android.view.View
import android.widget.Toast
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import com.app.tgtg.model.remote.order.Order
import com.braze.models.cards.Card
import com.braze.models.inappmessage.IInAppMessageImmersive
import com.braze.models.inappmessage.MessageButton
import com.braze.ui.actions.UriAction
import com.braze.ui.contentcards.view.BaseContentCardView
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import databinding.FlashSalesItemBinding
import databinding.OrderCardBinding
import kotlin.jvm.internal.Ref
import orders.OrderItemAdapter
import R7.ViewUtils

/**
 * Shared click listener. [kind] selects which site's body runs; the captured values are passed
 * positionally in [target], [owner] and [payload].
 */
class ClickHandler(
    val kind: Int,
    val target: Any?,
    val owner: Any?,
    val payload: Any?,
) : View.OnClickListener {

    /**
     * The casts run only when the view is clicked, so a kind paired with arguments of the wrong
     * types fails with a ClassCastException on click, not on construction.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val binding = target as FlashSalesItemBinding
                val adapter = owner as SeltaRiaAdapter
                val item = payload as SeltaRiaItem
                val context = binding.root.context
                // The network check runs again on every click. When offline, the user gets a short
                // toast from a string resource and the item listener is never called.
                if (!ViewUtils.isNetworkAvailable(context)) {
                    val root = binding.root
                    Toast.makeText(
                        root.context,
                        root.context.getString(2132017931),
                        Toast.LENGTH_SHORT,
                    ).show()
                } else {
                    // If no itemClickListener has been set, an online click does nothing.
                    adapter.itemClickListener?.onItemClick(item)
                }
                return
            }
            1 -> {
                // The flag sits in a Ref shared with whoever built this listener, so setting it to
                // true is visible outside. It is set before the dialog is dismissed.
                val buttonClicked = target as Ref.BooleanRef
                val dialog = owner as android.app.Dialog
                val activity = payload as MainActivity
                buttonClicked.element = true
                dialog.dismiss()
                // Records the action as "maybe_later".
                activity.analytics.track(
                    AnalyticsEvent.TEMP_ACTION_COMPLETE_PROFILE,
                    mapOf(
                        Pair(AnalyticsParam.ACTION, "maybe_later")
                    )
                )
                return
            }
            2 -> {
                val binding = target as FlashSalesItemBinding
                // Same as kind 0, but for the discover adapter: its filler gets both the item and
                // the adapter.
                val adapter = owner as discover.SeltaRiaAdapter
                val item = payload as SeltaRiaItem
                val context = binding.root.context
                if (!ViewUtils.isNetworkAvailable(context)) {
                    val root = binding.root
                    Toast.makeText(
                        root.context,
                        root.context.getString(2132017931),
                        Toast.LENGTH_SHORT,
                    ).show()
                } else {
                    val filler = adapter.filler
                    filler?.onItemClick(item, adapter)
                }
                return
            }
            3 -> {
                val order = target as Order
                val binding = owner as OrderCardBinding
                val orderAdapter = payload as OrderItemAdapter
                val invitationId = order.invitationId
                // An invitation comes first: an order with a non-null invitationId never reaches
                // onOrderClick, even if that callback is set.
                if (invitationId != null) {
                    val onInvitationClick = orderAdapter.onInvitationClick
                    onInvitationClick?.invoke(invitationId, order.orderType)
                } else {
                    val onOrderClick = orderAdapter.onOrderClick
                    if (onOrderClick != null) {
                        val orderId = order.orderId
                        onOrderClick.invoke(orderId, order.orderType)
                    }
                }
                return
            }
            4 -> {
                // The click is logged on the card before the URI action runs with the clicked
                // view's context.
                target as BaseContentCardView<*>
                (owner as Card).logClick()
                (payload as UriAction).execute(view.context)
                return
            }
            else -> {
                // Covers every kind other than 0 to 4, and logs which MessageButton of the message
                // was pressed.
                target as DefaultInAppMessageViewWrapper
                (payload as IInAppMessageImmersive).logButtonClick(owner as MessageButton)
                return
            }
        }
    }
}
