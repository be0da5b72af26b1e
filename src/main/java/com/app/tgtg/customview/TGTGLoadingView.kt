/*
 * A Lottie animation view whose playback follows the loader state: it resumes for
 * WhiteBackgroundRunning and pauses for every other state. JvmOverloads lets layout inflation use
 * the two-argument constructor.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.activities.login.email.TgtgLoaderState

/** The app's loader: a looping Lottie animation over a light background. */
class TGTGLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LottieAnimationView(context, attrs) {

    /** Running loops the animation; a success or failure stage stops it. */
    fun setState(state: TgtgLoaderState) {
        // Pausing keeps the current frame, so a later resume continues from there.
        if (state is TgtgLoaderState.WhiteBackgroundRunning) resumeAnimation() else pauseAnimation()
    }
}
