/*
 * Carries the root and two animation views passed in by the caller; nothing is looked up.
 */
package databinding

import android.view.View
import com.airbnb.lottie.LottieAnimationView

class OrderCollectionBinding(val root: View, val animationViewStep1: View, val animationViewStep2: LottieAnimationView)
