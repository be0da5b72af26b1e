/*
 * Gives typed access to the explanation screen's title, description, two buttons, animation and
 * icon, each found by id at construction.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R

class ExplanationBinding(val root: View) {
    /**
     * requireViewById throws if an id is missing, so a layout that lacks any of these views fails
     * here rather than at first use.
     */
    val title = ViewCompat.requireViewById<TextView>(root, R.id.title)
    val description = ViewCompat.requireViewById<TextView>(root, R.id.description)
    val primaryButton = ViewCompat.requireViewById<Button>(root, R.id.primaryButton)
    val secondaryButton = ViewCompat.requireViewById<Button>(root, R.id.secondaryButton)
    val animationView = ViewCompat.requireViewById<LottieAnimationView>(root, R.id.animationView)
    val icon = ViewCompat.requireViewById<ImageView>(root, R.id.icon)

    companion object {
        fun inflate(inflater: LayoutInflater) = ExplanationBinding(inflater.inflate(R.layout.explanation, null, false))
    }
}
