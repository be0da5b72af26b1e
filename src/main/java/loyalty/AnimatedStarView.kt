/*
 * From any current scale, scaleUp animates both axes to 1 in 300 ms, so it shows only if the view
 * was smaller.
 */
package loyalty

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** The star that grows in when the card is one stamp from full. */
class AnimatedStarView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    fun scaleUp() {
        animate().scaleX(1f).scaleY(1f).setDuration(300L).start()
    }
}
