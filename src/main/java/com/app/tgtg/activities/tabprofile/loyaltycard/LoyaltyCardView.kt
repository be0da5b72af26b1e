/*
 * Draws a loyalty card in one of three layouts, chosen once in init from the XML variant attribute
 * or else the constructor's cardVariant, and fills its stamp slots. Construction inflates the
 * matching binding and then wires the close button; callers then pass a stamp count to
 * updateStamps, which asks each child LoyaltyStampView to show its star. Every later method
 * branches on cardVariant, which must still name the variant inflated in init, because the other
 * two bindings are never assigned.
 */
package com.app.tgtg.activities.tabprofile.loyaltycard

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.Price
import databinding.LoyaltyCardBannerBinding
import databinding.LoyaltyCardNormalBinding
import databinding.LoyaltyCardSmallBinding
import loyalty.CardVariant
import loyalty.StampLayoutListener

class LoyaltyCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, var cardVariant: CardVariant =
        CardVariant.NORMAL
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Only one of these three is assigned, in init; reading either of the other two throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bindingNormal: LoyaltyCardNormalBinding
    private lateinit var bindingSmall: LoyaltyCardSmallBinding
    private lateinit var bindingBanner: LoyaltyCardBannerBinding

    private var price: Price? = null
    private var title: String? = null
    private var subtitle: String? = null
    private var showCloseButton = false
    /**
     * Read at click time, so it can be set after construction; it runs before the card is hidden,
     * and when null the card is simply hidden.
     */
    var onCloseButtonClicked: (() -> Unit)? = null

    init {
        val attributes =
            context.obtainStyledAttributes(attrs, R.styleable.LoyaltyCardView)
        try {
            val cardVariantIndex =
                attributes.getInt(R.styleable.LoyaltyCardView_variant, cardVariant.ordinal)
            // The XML attribute replaces whatever cardVariant the constructor received. A missing
            // attribute keeps the constructor's variant. An index outside the enum throws
            // ArrayIndexOutOfBoundsException.
            cardVariant = CardVariant.values()[cardVariantIndex]
            when (cardVariant) {
                CardVariant.NORMAL -> bindingNormal =
                    LoyaltyCardNormalBinding.inflate(
                        LayoutInflater.from(context), this
                    )

                CardVariant.SMALL -> bindingSmall =
                    LoyaltyCardSmallBinding.inflate(LayoutInflater.from(context), this)

                CardVariant.BANNER -> bindingBanner =
                    LoyaltyCardBannerBinding.inflate(LayoutInflater.from(context), this)
            }

            // Must follow inflation, since it reads the binding that was just assigned.
            setupClickListeners()
        } finally {
            attributes.recycle()
        }
    }

    /**
     * Only NORMAL and BANNER get a close listener; the SMALL layout has no close handling.
     */
    fun setupClickListeners() {
        when (cardVariant) {
            CardVariant.NORMAL -> {
                bindingNormal.closeButton.setOnClickListener {
                    onCloseButtonClicked?.invoke()
                    bindingNormal.root.visibility = View.GONE
                }
            }

            CardVariant.SMALL -> { }

            CardVariant.BANNER -> {
                bindingBanner.closeButton.setOnClickListener {
                    onCloseButtonClicked?.invoke()
                    bindingBanner.root.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Stars the first total stamp slots; -1 means nothing to show and leaves the card untouched.
     */
    fun updateStamps(total: Int) {
        val numberOfStamps = total

        if (numberOfStamps == -1) return

        when (cardVariant) {
            CardVariant.NORMAL -> {
                val contentDesc = context.resources.getQuantityString(
                    R.plurals.loyalty_card_stamps,
                    numberOfStamps,
                    numberOfStamps
                )

                val editBox = bindingNormal.stampsBox
                editBox.contentDescription = contentDesc
                // Stars are drawn only if the box holds at least that many slots: with 10 children
                // a total of 3 stars children 0 to 2, while a total of 12 stars none at all. Every
                // child must be a LoyaltyStampView or the cast throws.
                if (editBox.childCount.toLong() >= numberOfStamps) {
                    for (index in 0 until numberOfStamps) {
                        val editView =
                            (editBox.getChildAt(index) as LoyaltyStampView)
                        editView.showStar()
                    }
                }

                // At exactly 9 stamps, and at no other count, the animated star is scaled up 1000
                // ms later on the main looper.
                if (numberOfStamps == 9) {
                    Handler(Looper.getMainLooper()).postDelayed(
                        { bindingNormal.animatedStar.scaleUp() },
                        1000
                    )
                }

                val scrollView = bindingNormal.stampScroll
                // Each call registers another global layout listener, handed the scroll view, the
                // binding and the count.
                scrollView.viewTreeObserver.addOnGlobalLayoutListener(
                    StampLayoutListener(
                        scrollView, bindingNormal, numberOfStamps
                    )
                )
            }

            // SMALL and BANNER use the same slot check as NORMAL, but they set no content
            // description, start no animation and add no layout listener.
            CardVariant.SMALL -> {
                val stampsBox = bindingSmall.stampsBox
                if (stampsBox.childCount.toLong() >= numberOfStamps) {
                    for (index in 0 until numberOfStamps) {
                        val editView =
                            (stampsBox.getChildAt(index) as LoyaltyStampView)
                        editView.showStar()
                    }
                }
            }

            CardVariant.BANNER -> {
                val stampsBox = bindingBanner.stampsBox
                if (stampsBox.childCount.toLong() >= numberOfStamps) {
                    for (index in 0 until numberOfStamps) {
                        val editView =
                            (stampsBox.getChildAt(index) as LoyaltyStampView)
                        editView.showStar()
                    }
                }
            }
        }
    }
}
