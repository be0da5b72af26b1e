/*
 * Pairs a loyalty card's root view with its Lottie animation view.
 */
package e7

import android.view.View
import com.airbnb.lottie.LottieAnimationView

class LoyaltyCardBinding(val root: View, val animationView: LottieAnimationView)
