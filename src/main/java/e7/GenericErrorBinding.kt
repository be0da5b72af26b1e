/*
 * Pairs an error view's root with its Lottie animation view.
 */
package e7

import android.view.View
import com.airbnb.lottie.LottieAnimationView

class GenericErrorBinding(val root: View, val animationView: LottieAnimationView)
