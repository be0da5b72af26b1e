/*
 * Binds the single animation view of the opt-in activity, and construction throws if the layout
 * lacks that id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R

class ActivityOptInBinding(val root: View) {
    val animationView = ViewCompat.requireViewById<LottieAnimationView>(root, R.id.animationView)

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivityOptInBinding(inflater.inflate(R.layout.activity_opt_in, null, false))
    }
}
