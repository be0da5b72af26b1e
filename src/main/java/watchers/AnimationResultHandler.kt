/*
 * Installs a loaded Lottie composition into one of several animation views, picking the branch
 * from the integer kind given at construction. The target is cast to the type that branch expects,
 * so a kind paired with the wrong target throws ClassCastException when the result arrives.
 * Branches differ in whether they start playback, change the repeat count or visibility, or accept
 * a null composition. Kinds 0 to 7 each have their own branch, and any other value is treated as
 * the loading view.
 */
package watchers

import com.airbnb.lottie.LottieDrawable
import android.view.View
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import com.app.tgtg.activities.login.optin.OptInActivity
import com.app.tgtg.activities.postpurchase.notification.NotificationExplanationFragment
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment
import com.app.tgtg.customview.TGTGLoadingView
import databinding.ExplanationBinding
import e7.GenericErrorBinding
import e7.LoyaltyCardBinding
import e7.PrivacyActionBinding
import androidx.core.content.res.ResourcesCompat

/**
 * One instance serves one target, and the kind it was built with never changes, so every result it
 * receives goes down the same branch.
 */
class AnimationResultHandler(
    private val target: Any,
    private val kind: Int,
) : LottieListener<LottieComposition?> {
    override fun onResult(p1: LottieComposition?) {
        when (kind) {
            0 -> {
                val activity = target as EmailCodeAccessActivity
                val composition = p1 as LottieComposition
                val binding = activity.binding!!
                val animationView = binding.animationView
                animationView.setComposition(composition)
                // In Lottie a repeat count of 1 means one extra pass after the first, so this
                // animation plays twice in total and then stops.
                animationView.setRepeatCount(1)
                animationView.playAnimation()
                return
            }

            1 -> {
                val activity = target as OptInActivity
                val composition = p1 as LottieComposition
                val binding = activity.binding!!
                val animationView = binding.animationView
                animationView.setComposition(composition)
                // No repeat count is set here, so playback uses whatever count the view already
                // has.
                animationView.playAnimation()
                return
            }

            2 -> {
                val binding = target as ExplanationBinding
                val composition = p1 as LottieComposition
                val animationView = binding.animationView
                // This animation loops. The repeat count is set before the
                // composition.
                animationView.setRepeatCount(LottieDrawable.INFINITE)
                animationView.setComposition(composition)
                animationView.playAnimation()
                return
            }

            3 -> {
                val fragment = target as NotificationExplanationFragment
                // Only this branch and the loading branch cast to a nullable type; here a null
                // result is ignored and the view keeps its previous composition. No playback is
                // started in this branch.
                val composition = p1 as LottieComposition?
                if (composition != null) {
                    val binding = fragment.binding!!
                    binding.animationView.setComposition(composition)
                }
                return
            }

            4 -> {
                val fragment = target as PurchaseSuccessFragment
                val composition = p1 as LottieComposition
                val binding = fragment.binding!!
                // Only the composition is set; playback is not started here.
                binding.animationView.setComposition(composition)
                return
            }

            5 -> {
                val binding = target as PrivacyActionBinding
                val composition = p1 as LottieComposition
                val animationView = binding.animationView
                animationView.setComposition(composition)
                animationView.playAnimation()
                return
            }

            6 -> {
                val binding = target as LoyaltyCardBinding
                val composition = p1 as LottieComposition
                val animationView = binding.animationView
                animationView.setComposition(composition)
                animationView.playAnimation()
                return
            }

            7 -> {
                val binding = target as GenericErrorBinding
                val composition = p1 as LottieComposition
                val animationView = binding.animationView
                // The view is made visible before the composition is set, so the animation shows
                // even if the view was hidden earlier.
                animationView.setVisibility(View.VISIBLE)
                animationView.setComposition(composition)
                animationView.playAnimation()
                return
            }

            else -> {
                // Any kind outside 0 to 7 lands here, for example 8. A null composition throws on
                // the !! below.
                val loadingView = target as TGTGLoadingView
                val composition = p1 as LottieComposition?
                loadingView.setComposition(composition!!)
                // Each loop starts from the beginning, and the animation repeats
                // forever.
                loadingView.setRepeatMode(LottieDrawable.RESTART)
                loadingView.setRepeatCount(LottieDrawable.INFINITE)
                val resources = loadingView.getContext().getResources()
                // The drawable is loaded without a theme, which is what the null argument means.
                loadingView.setBackground(
                    ResourcesCompat
                        .getDrawable(resources, 2131231415, null),
                )
                // resumeAnimation continues from the current progress instead of restarting from
                // the first frame as playAnimation would.
                loadingView.resumeAnimation()
                return
            }
        }
    }
}
