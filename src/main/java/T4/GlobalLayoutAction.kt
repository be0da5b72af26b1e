/*
 * A one-shot layout listener that picks its work by kind. Kind 2 fades binding.bottomNavShadow in
 * over 300 ms and, when the fade ends, invokes an ItemViewHandler made with the activity and kind
 * 10; every other kind shows the activity's vWhyNotAvailable. target must be an ItemViewBinding
 * for kind 2 and an ItemViewActivity otherwise.
 */
package T4

import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import app.dispatch.ItemViewHandler
import com.app.tgtg.activities.itemview.ItemViewActivity
import databinding.ItemViewBinding

/**
 * Runs once after [view] is laid out. Kind 2 fades in the bottom bar of an unavailable item and then
 * loads its alternatives; kind 1 shows the alternatives sheet.
 */
class GlobalLayoutAction(val kind: Int, val view: View, val target: Any?) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removed first because layout passes recur; left registered, it would fade or show again
        // on each one.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        when (kind) {
            2 -> {
                val binding = target as ItemViewBinding
                val fade = AlphaAnimation(0f, 1f).apply { duration = 300 }
                fade.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationRepeat(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        // The root's context must be the ItemViewActivity itself, not a wrapper,
                        // or this cast throws.
                        ItemViewHandler(binding.root.context as ItemViewActivity, 10)(animation)
                    }
                })
                binding.bottomNavShadow.startAnimation(fade)
            }
            else -> (target as ItemViewActivity).binding.vWhyNotAvailable.visibility = View.VISIBLE
        }
    }
}
