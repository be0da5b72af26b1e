/*
 * Uses 1 − e^(−6t)·cos(12t): it peaks near 1.21 at t ≈ 0.26 and ends near 0.998.
 */
package animations

import android.view.animation.Interpolator
import kotlin.math.cos
import kotlin.math.exp

/** A springy ease: overshoots a little and settles at the end. */
class ScaleInterpolator : Interpolator {
    override fun getInterpolation(input: Float) = (1 - exp(-6.0 * input) * cos(12.0 * input)).toFloat()
}
