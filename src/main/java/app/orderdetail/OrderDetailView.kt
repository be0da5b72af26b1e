/*
 * Fills an inflated order-detail layout from an Order: the pickup time range, quantity, store,
 * food safety text, payment method, order id, a status line for each order state and, for charity
 * orders, packaging text and document links. bindOrder is the entry point. It stores the order and
 * compares its state with the previously bound one to detect a live transition. It then applies
 * the common fields, then the state-specific settings, then the charity section, so later steps
 * override visibilities set by earlier ones. Click handlers call methods of OrderBaseView. The
 * charity pickup document URL arrives separately and only takes effect on a later bindOrder call.
 */
package app.orderdetail

import formatting.PriceFormatter

import util.DateFormatUtil
import util.ClickableLinkSpan

import widget.AmountRowView

import android.content.res.ColorStateList
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View

import com.app.tgtg.R
import com.app.tgtg.activities.orderview.charity.CharityOrderActivity
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.OrderType

import databinding.OrderDetailBinding

import app.dispatch.LayoutChangeListener

import document.DocumentType

import R7.ViewUtils

import j1.ColorResourceUtils

import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.TimeZone

/**
 * Takes a CharityOrderActivity and hands it to OrderBaseView; the layout is inflated and attached
 * as soon as an instance is created.
 */
class OrderDetailView constructor(
    activity: CharityOrderActivity
) : OrderBaseView(activity) {

    /**
     * attachToParent is true, so the inflated layout becomes a child of this view; every other
     * method reaches its views only through this binding.
     */
    private var binding: OrderDetailBinding = OrderDetailBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Null until the first bindOrder call, so the first bind never counts as a state change.
     */
    private var lastOrderState: OrderState? = null
    /**
     * Written only by setCharityPickupDocumentUrlAndShowLink and read in bindOrder for PICKED_UP
     * charity orders.
     */
    private var charityPickupDocumentUrl: String? = null

    /**
     * Runs on every bind, so the copy and store-location handlers capture the order being bound
     * now rather than one from an earlier bind.
     */
    private fun setupOnClickListeners(order: Order) {
        with(binding) {
            ViewUtils.setOnClickAction(extraInfoLayout, { onPickupCodeClick() })
            ViewUtils.setOnClickAction(btnNeedHelp, { onNeedHelpClick() })
            ViewUtils.setOnClickAction(imCopyContent, { onCopyOrderNumberClick(order.orderId) })
            ViewUtils.setOnClickAction(storeInfoLayout, { onStoreLocationClick(order) })
            ViewUtils.setOnClickAction(tvStoreName, { onStoreDetailsClick() })
        }
    }

    override fun bindOrder(order: Order) {
        this.order = order

        // Example: binding an ACTIVE order and then a REFUNDED_OR_CANCELLED one gives true on the
        // second call; rebinding the same state gives false.
        val isStateChanged = lastOrderState != null && lastOrderState != order.state
        lastOrderState = order.state

        val todayDayString = context.getString(R.string.today)
        val tomorrowDayString = context.getString(R.string.tomorrow)
        // The pickup-start date feeds the ACTIVE status, and the time string is reused by the
        // PICKED_UP and both uncollected messages.
        val order_date = DateFormatUtil.getDateString(context, order.pickupInterval?.intervalStart)
        val time = DateFormatUtil.getTimeString(context, order.pickupInterval?.intervalStart)

        // A single instant is used so the device and store offsets are compared at the same
        // moment.
        val instant = Instant.now()

        var utcTimezoneDiffString: String? = null
        var referenceZoneOffset: ZoneOffset? = null
        // true when the device and the store share the same UTC offset
        var isSameUtcOffset = true

        // With no store time zone, isSameUtcOffset stays true and only the single-zone range is
        // shown; ZoneId.of throws for an id it does not recognize.
        order.storeTimeZone?.let { tz ->
            referenceZoneOffset = ZoneId.of(tz).rules.getOffset(instant)
            val referenceTimeZone = ZoneId.of(tz)
            val referenceTZoneOffset = referenceTimeZone.rules.getOffset(Instant.now())

            // Compares offsets, not zone ids: two different zones that are both at +01:00 right
            // now count as the same.
            isSameUtcOffset =
                ZoneId.systemDefault().rules.getOffset(instant) == referenceZoneOffset
            // ZoneOffset.toString gives strings like "+02:00", so the label reads "GMT+02:00"; an
            // offset of zero prints as "Z".
            utcTimezoneDiffString = "GMT" + referenceTZoneOffset.toString()
        }

        setupOnClickListeners(order)

        // Refunded or cancelled orders get no time range and no amount row here.
        if (order.state != OrderState.REFUNDED_OR_CANCELLED) {
            order.pickupInterval?.let { pickupInterval ->
                binding.collectionInfoLayout.visibility = View.VISIBLE
                // Example: with the device at UTC+1 and the store at UTC+2, the two-zone string
                // gets start and end from formatUtcTime, start and end from asHm in the store
                // zone, and "GMT+02:00".
                val timeRangeText =
                    if (referenceZoneOffset != null && !isSameUtcOffset) {
                        context.getString(R.string.pickup_time_range_2_timezones).format(
                            DateFormatUtil.formatUtcTime(context, pickupInterval.intervalStart),
                            DateFormatUtil.formatUtcTime(context, pickupInterval.intervalEnd),
                            DateFormatUtil.asHm(order.pickupInterval?.intervalStart, order.storeTimeZone),
                            DateFormatUtil.asHm(order.pickupInterval?.intervalEnd, order.storeTimeZone),
                            utcTimezoneDiffString ?: "-"
                        )
                    } else {
                        context.getString(R.string.pickup_time_range).format(
                            DateFormatUtil.formatUtcTime(context, pickupInterval.intervalStart),
                            DateFormatUtil.formatUtcTime(context, pickupInterval.intervalEnd)
                        )
                    }
                binding.tvCollectTime.text = timeRangeText
            }

            // Cleared first so repeated binds do not stack amount rows.
            binding.amountContainer.removeAllViews()

            // Charity orders get no price row.
            if (order.orderType != OrderType.CHARITY) {
                val amountView = AmountRowView(
                    context,
                    resources.getString(R.string.order_amount_header),
                    PriceFormatter.formatPrice(order.totalPrice, 1)
                )
                binding.amountContainer.addView(amountView)
            }
        }

        with(binding) {
            tvQuantity.text = context.getString(R.string.order_amount).format(order.quantity.toString())
            tvStoreName.text = order.storeName
            tvStoreAddress.text = order.pickupLocation?.address?.streetAddress
            // A null itemCollectionInfo leaves extraInfoLayout as it was; only the
            // UNCOLLECTED_CHARITY branch hides it.
            order.itemCollectionInfo?.let {
                extraInfoLayout.visibility = View.VISIBLE
                tvExtraInfo.text = it
            }

            // Buffet orders always get a warning, falling back to the generic buffet_warning
            // string when no buffet instruction is given.
            val buffetItemWarning = if (order.isBuffet) {
                order.buffetHandlingInstruction ?: resources.getString(R.string.buffet_warning)
            } else {
                null
            }

            // Null or blank food instruction gives the buffet warning alone, which may be null.
            // Both present gives the warning, a blank line and the instruction. Otherwise the
            // instruction is used alone. Example: a buffet with no custom instruction and "Keep
            // cool" yields the buffet_warning text, a blank line, then "Keep cool".
            val foodSafetyText = if (order.foodHandlingInstruction == null || order.foodHandlingInstruction!!.isBlank()) {
                buffetItemWarning
            } else if (buffetItemWarning != null) {
                "$buffetItemWarning \n\n ${order.foodHandlingInstruction}"
            } else order.foodHandlingInstruction

            if (foodSafetyText != null) {
                tvFoodSafety.text = foodSafetyText
                foodSafetyLayout.visibility = View.VISIBLE
                ViewUtils.setOnClickAction(foodSafetyLayout, { onFoodSafetyClick(foodSafetyText) })
                // The listener gets the text view twice plus foodSafetyBtn and runs on each global
                // layout pass of the text view's tree.
                tvFoodSafety.viewTreeObserver
                    .addOnGlobalLayoutListener(
                        LayoutChangeListener(
                            tvFoodSafety, tvFoodSafety, foodSafetyBtn
                        )
                    )

            } else {
                foodSafetyLayout.visibility = View.GONE
            }

            // Payment and order id show for every state except ACTIVE; the payment row appears
            // only when a display name exists.
            if (order.state != OrderState.ACTIVE) {
                order.paymentMethodDisplayName?.let {
                    paymentLayout.visibility = View.VISIBLE
                    tvPaymentMethod.text = it
                }

                idLayout.visibility = View.VISIBLE
                tvOrderId.text = order.orderId
            }

            // Runs only on a live transition into REFUNDED_OR_CANCELLED; clearing layoutTransition
            // first makes the hides happen without animation.
            if (order.state == OrderState.REFUNDED_OR_CANCELLED && isStateChanged) {
                contentLayout.layoutTransition = null
                cancelLayout.visibility = View.GONE
                collectionInfoLayout.visibility = View.GONE
                tvCancelAction.visibility = View.GONE
            }

            btnNeedHelp.visibility = if (order.isSupportAvailable) View.VISIBLE else View.GONE
        }

        // Runs after the common section, so visibilities set here win for this bind.
        when (order.state) {
            OrderState.ACTIVE -> {
                with(binding) {
                    // ACTIVE orders must carry a pickupInterval or the !! throws. Today is checked
                    // before tomorrow; later days pass an empty prefix to the same message.
                    val isSameDay = DateFormatUtil.isToday(order.pickupInterval?.intervalStart!!)

                    tvOrderStatus.text = when {
                        isSameDay -> context.getString(R.string.active_order_status_message).format(
                            todayDayString,
                            order_date
                        )
                        DateFormatUtil.isTomorrow(order.pickupInterval?.intervalStart!!) ->
                            context.getString(R.string.active_order_status_message).format(
                                tomorrowDayString,
                                order_date
                            )
                        else -> context.getString(R.string.active_order_status_message).format(
                            "",
                            order_date
                        )
                    }

                    uncollectedMessageLayout.visibility = View.GONE
                    statusLayout.background = null

                    // The charity section below calls this again for charity orders.
                    showPackagingOption(order.packagingOption)
                }
            }
            OrderState.PICKED_UP -> {
                with(binding) {
                    tvOrderStatus.text = context.getString(R.string.order_status_picked_up).format(
                        time
                    )
                    cancelLayout.visibility = View.GONE
                    uncollectedMessageLayout.visibility = View.GONE
                }
            }
            // DONE uses the collected message, EXPIRED the expired one, and both cancelled states
            // the cancelled one; all are formatted with the purchase time, not the pickup time.
            OrderState.DONE, OrderState.EXPIRED, OrderState.CANCELLED, OrderState.REFUNDED_OR_CANCELLED -> {
                with(binding) {
                    tvOrderStatus.text = context.getString(when (order.state) { OrderState.DONE -> R.string.order_status_collected; OrderState.EXPIRED -> R.string.expired_order_status_message; else -> R.string.order_status_cancelled }).format(
                        DateFormatUtil.getTimeString(context, order.timeOfPurchase)
                    )
                    tvCollectTime.visibility = View.GONE
                    cancelLayout.visibility = View.GONE
                }
            }
            OrderState.UNCOLLECTED -> {
                with(binding) {
                    cancelLayout.visibility = View.GONE
                    tvOrderStatus.text = context.getString(R.string.uncollected_order_status_message).format(
                        time
                    )
                    collectionInfoLayout.visibility = View.VISIBLE
                    uncollectedMessageLayout.visibility = View.GONE
                }
            }
            // Unlike UNCOLLECTED, this shows the uncollected message only after a state change
            // within this view's lifetime. The charity section below can make packagingLayout
            // visible again.
            OrderState.UNCOLLECTED_CHARITY -> {
                with(binding) {
                    cancelLayout.visibility = View.GONE
                    collectionInfoLayout.visibility = View.VISIBLE
                    tvOrderStatus.text = context.getString(R.string.uncollected_order_status_message).format(
                        time
                    )
                    extraInfoLayout.visibility = View.GONE
                    if (isStateChanged) uncollectedMessageLayout.visibility = View.VISIBLE
                    packagingLayout.visibility = View.GONE
                }
            }
            else -> {
                // Do nothing.
            }
        }

        // Gets both the store and item text views plus the quantity, and runs after the direct
        // tvStoreName assignment above.
        ViewUtils.setStoreAndItemNames(
            context,
            binding.tvStoreName,
            order.storeNameAndBranch,
            binding.tvItemName,
            order.itemName,
            order.quantity
        )

        ViewUtils.setOnClickAction(binding.tvCancelAction, { onCancelClick() })

        // Runs last, so its packaging and document settings override the state branches above.
        if (order.orderType == OrderType.CHARITY) {
            val color: ColorStateList = ColorResourceUtils.getColorStateList(
                context,
                R.color.charity_primary_action_text_color_selector
            )
            binding.tvCharityDocuments.setLinkTextColor(color)
            binding.tvCharityDocuments.movementMethod = LinkMovementMethod.getInstance()
            showPackagingOption(order.packagingOption)

            when (order.state) {
                OrderState.PICKED_UP -> {
                    // this.order is the order assigned at the start of bindOrder.
                    val currentOrder = this.order
                    if (currentOrder != null) {
                        val additionalOrderInformation = currentOrder.additionalOrderInformation
                        // The detailed status needs both a redemption time and a redeemer name;
                        // without them, the PICKED_UP status set above stays.
                        if (additionalOrderInformation != null && additionalOrderInformation.redeemedAt != null && additionalOrderInformation.nameOfRedeemer != null) {
                            val pickupTime = DateFormatUtil.getTimeString(context, additionalOrderInformation.redeemedAt)
                            binding.tvCollectTime.visibility = View.GONE
                            var redeemedDateString = "-"
                            val redeemedDate = DateFormatUtil.parseDate(additionalOrderInformation.redeemedAt)
                            if (redeemedDate != null) {
                                val formatter = DateFormatUtil.dateFormat
                                // Sets the device default zone on the formatter that dateFormat
                                // holds before formatting, so the redeemed date shows in device
                                // time; an unparsable date leaves "-".
                                formatter.get()!!.timeZone = TimeZone.getDefault()
                                redeemedDateString = formatter.get()!!.format(redeemedDate)
                            }
                            binding.tvOrderStatus.text = context.getString(R.string.charity_order_status_pickedup).format(
                                redeemedDateString,
                                pickupTime,
                                additionalOrderInformation.nameOfRedeemer
                            )
                        }
                    }
                    binding.charityDocumentsLayout.visibility = View.VISIBLE
                    // The link appears only when the document was generated and a URL has already
                    // been supplied; every other path shows the plain document text.
                    if (order.additionalOrderInformation?.pickupDocumentHasBeenGenerated == true) {
                        val documentUrl = charityPickupDocumentUrl
                        if (documentUrl != null) {
                            // The opening tag comes from ViewUtils.toLink and the closing tag is
                            // literal, giving HTML that linkifyDocument parses.
                            val documentLinkText =
                                context.getString(R.string.charity_pickup_document_link).format(
                                    ViewUtils.toLink(documentUrl),
                                    "</a>"
                                )
                            val charityReceiptStyledString =
                                this.order?.let {
                                    linkifyDocument(
                                        documentLinkText,
                                        documentUrl,
                                        DocumentType.PICKUP_DOCUMENT,
                                        it.orderId
                                    )
                                }

                            binding.tvCharityDocuments.text =
                                charityReceiptStyledString
                                    ?: context.getString(R.string.charity_pickup_document_text)
                        } else
                            binding.tvCharityDocuments.text =
                                context.getString(R.string.charity_pickup_document_text)
                    } else
                        binding.tvCharityDocuments.text =
                            context.getString(R.string.charity_pickup_document_text)
                }
                else -> {
                    // When no manifest URL exists, the text is set to null and
                    // charityDocumentsLayout keeps its previous visibility.
                    val manifestUrl = this.order?.additionalOrderInformation?.manifestUrl
                    val manifestReceiptStyledString = if (manifestUrl != null) {
                        binding.charityDocumentsLayout.visibility = View.VISIBLE
                        val manifestLinkText =
                            context.getString(R.string.charity_manifest_link).format(
                                ViewUtils.toLink(manifestUrl),
                                "</a>"
                            )
                        linkifyDocument(
                            manifestLinkText,
                            manifestUrl,
                            DocumentType.MANIFEST,
                            this.order!!.orderId
                        )
                    } else {
                        null
                    }
                    binding.tvCharityDocuments.text = manifestReceiptStyledString
                }
            }
            // A charity item description replaces the text from showPackagingOption; without one,
            // packagingLayout is hidden even for a known packaging option.
            this.order?.additionalOrderInformation?.charityItemDescription?.let {
                with(binding) {
                    packagingLayout.visibility = View.VISIBLE
                    tvPackaging.text = it
                }
            } ?: run {
                binding.packagingLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Parses the HTML and replaces every URLSpan with a ClickableLinkSpan that calls
     * onDocumentLinkClick with the given url, type and order id, whatever href the anchor had.
     * Text with no anchors comes back with no links.
     */
    fun linkifyDocument(
        itemText: String,
        url: String,
        documentType: DocumentType,
        orderId: String
    ): SpannableString {
        val spannableText: Spanned = ViewUtils.parseAsHtml(itemText)

        val linkSpan = SpannableString(spannableText)
        // getSpans returns an array made before the loop, so removing and adding spans inside it
        // does not disturb the iteration.
        linkSpan.getSpans(0, linkSpan.length, URLSpan::class.java).iterator().forEach {
            val clickable = ClickableLinkSpan(
                context,
                { onDocumentLinkClick(url, documentType, orderId) },
                url
            )
            val start = linkSpan.getSpanStart(it)
            val end = linkSpan.getSpanEnd(it)
            val flags = 0
            // The old span is removed first so the range carries only the click-handling span,
            // keeping the same start and end.
            linkSpan.removeSpan(it)
            linkSpan.setSpan(clickable, start, end, flags)
        }
        return linkSpan
    }

    /**
     * A later bindOrder hides cancelLayout in most states, so it can undo a visible setting made
     * here; the title is set only when showing.
     */
    fun setCancelLayoutVisible(visible: Boolean) {
        with(binding) {
            cancelLayout.visibility = if (visible) View.VISIBLE else View.GONE
            if (visible)
                tvCancelTitle.text = context.getText(R.string.order_cancel_title)
        }
    }

    /**
     * The text is set even for UNKNOWN, which only hides the layout; the option's stringId must be
     * a valid string resource.
     */
    fun showPackagingOption(packaging: PackagingOptions) {
        with(binding) {
            tvPackaging.text = context.getString(packaging.stringId)
            packagingLayout.visibility = if (packaging != PackagingOptions.UNKNOWN) View.VISIBLE else View.GONE
        }
    }

    /**
     * Only stores the URL; nothing on screen changes until bindOrder runs again for a PICKED_UP
     * charity order.
     */
    fun setCharityPickupDocumentUrlAndShowLink(documentUrl: String) {
        charityPickupDocumentUrl = documentUrl
    }

    companion object {
        const val NO_VALUE = 0
    }

}
