/*
 * Draws one numbered stamp slot of a loyalty card and reveals a star in it on request. Init reads
 * the variant and stamp number attributes, inflates the one matching layout through
 * LoyaltyStampBinding, and then sets the number. Later, showStar offsets the star by random
 * padding and fades it in. All methods branch on cardVariant, so only the binding inflated for it
 * is ever touched.
 */
package com.app.tgtg.activities.tabprofile.loyaltycard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.app.tgtg.R
import databinding.LoyaltyStampBinding
import extensions.fadeIn
import loyalty.CardVariant
import kotlin.random.Random

/**
 * Its only constructor takes an AttributeSet; with null attrs both attributes fall back to their
 * defaults, giving a NORMAL stamp numbered 0.
 */
class LoyaltyStampView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    private lateinit var bindingNormal: LoyaltyStampBinding
    private lateinit var bindingSmall: LoyaltyStampBinding
    private lateinit var bindingBanner: LoyaltyStampBinding

    private var cardVariant = CardVariant.NORMAL

    init {
        val attributes =
            context.obtainStyledAttributes(attrs, R.styleable.LoyaltyStampView)
        try {
            val cardVariantIndex = attributes.getInt(
                R.styleable.LoyaltyStampView_variant,
                0
            )
            val stampNumber =
                attributes.getInt(R.styleable.LoyaltyStampView_stampNumber, 0)

            // An index outside CardVariant throws ArrayIndexOutOfBoundsException.
            cardVariant = CardVariant.values()[cardVariantIndex]
            when (cardVariant) {
                CardVariant.NORMAL -> bindingNormal =
                    LoyaltyStampBinding.inflateNormal(LayoutInflater.from(context), this)

                CardVariant.SMALL -> bindingSmall =
                    LoyaltyStampBinding.inflateSmall(LayoutInflater.from(context), this)

                CardVariant.BANNER -> bindingBanner =
                    LoyaltyStampBinding.inflateBanner(LayoutInflater.from(context), this)
            }
            setStampNumber(stampNumber)
        } finally {
            attributes.recycle()
        }
    }

    /**
     * Writes the number as text; slot 10 also swaps in the variant's blank stamp drawable, while
     * other numbers keep the layout's image.
     */
    fun setStampNumber(number: Int) {
        when (cardVariant) {
            CardVariant.NORMAL -> {
                bindingNormal.numberText.text = "$number"
                if (number == 10) {
                    bindingNormal.stampImage.setImageResource(R.drawable.ic_loyalty_gold_card_stamp_blank)
                }
            }

            CardVariant.SMALL -> {
                bindingSmall.numberText.text = "$number"
                if (number == 10) {
                    bindingSmall.stampImage.setImageResource(R.drawable.ic_loyalty_small_card_stamp_blank)
                }
            }

            CardVariant.BANNER -> {
                bindingBanner.numberText.text = "$number"
                if (number == 10) {
                    bindingBanner.stampImage.setImageResource(R.drawable.ic_loyalty_banner_card_stamp_blank)
                }
            }
        }
    }

    // Shifts the star randomly inside the stamp by padding one horizontal and one vertical side
    fun randomizePadding() {
        var defaultPadding: Int
        when (cardVariant) {
            CardVariant.NORMAL -> defaultPadding = 4
            CardVariant.SMALL, CardVariant.BANNER -> defaultPadding = 2
        }
        val zRandomLimit = 100
        // Each offset is defaultPadding times a value from 1 to defaultPadding, so NORMAL yields
        // 4, 8, 12 or 16 and the other variants 2 or 4. For example, a draw of 37 with NORMAL
        // gives (37 % 4 + 1) * 4 = 8. Since 100 divides evenly by 4 and by 2, each value is
        // equally likely.
        val verticalPadding = (Random.nextInt(0, zRandomLimit) % defaultPadding + 1) * defaultPadding
        val horizontalPadding = (Random.nextInt(0, zRandomLimit) % defaultPadding + 1) * defaultPadding

        // Each flag picks which side of its pair gets the offset; the opposite side gets 0,
        // replacing any padding the star had.
        val topBottom = Random.nextInt(0, zRandomLimit) % 2 == 0
        val leftRight = Random.nextInt(0, zRandomLimit) % 2 == 0

        val randomLeft = if (leftRight) horizontalPadding else 0
        val randomTop = if (topBottom) verticalPadding else 0
        val randomRight = if (!leftRight) horizontalPadding else 0
        val randomBottom = if (!topBottom) verticalPadding else 0

        when (cardVariant) {
            // setPadding takes pixels, so these offsets are not scaled by screen density.
            CardVariant.NORMAL -> bindingNormal.starImage.setPadding(
                randomLeft,
                randomTop,
                randomRight,
                randomBottom
            )
            CardVariant.SMALL -> bindingSmall.starImage.setPadding(
                randomLeft,
                randomTop,
                randomRight,
                randomBottom
            )
            CardVariant.BANNER -> bindingBanner.starImage.setPadding(
                randomLeft,
                randomTop,
                randomRight,
                randomBottom
            )
        }
    }

    /**
     * Padding is randomized before the fade, so the star appears at its new offset; calling this
     * again moves the star to a fresh offset.
     */
    fun showStar() {
        when (cardVariant) {
            CardVariant.NORMAL -> {
                randomizePadding()
                bindingNormal.starImage.fadeIn(true)
            }

            CardVariant.SMALL -> {
                randomizePadding()
                bindingSmall.starImage.fadeIn(true)
            }

            CardVariant.BANNER -> {
                randomizePadding()
                bindingBanner.starImage.fadeIn(true)
            }
        }
    }
}
