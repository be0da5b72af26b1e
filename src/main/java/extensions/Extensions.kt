/*
 * Turns Android callback interfaces into Kotlin lambdas: an animator listener with only an end
 * action, a text watcher that reports the text after each change, and a LiveData observe helper.
 */
package extensions

import android.animation.Animator
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import observer.FunctionObserver

/** An AnimatorListener that runs [onEnd] when the animation ends. */
class SimpleAnimatorListener : Animator.AnimatorListener {
    var onEnd: () -> Unit = {}

    override fun onAnimationStart(animation: Animator) {}
    /**
     * Also runs after a cancel, because Android follows onAnimationCancel with onAnimationEnd.
     */
    override fun onAnimationEnd(animation: Animator) = onEnd()
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}

/** A TextWatcher that hands each new text to [onChanged]. */
class SimpleTextWatcher(private val onChanged: (String) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    /**
     * A null Editable is reported as an empty string.
     */
    override fun afterTextChanged(s: Editable?) = onChanged(s?.toString() ?: "")
}

fun <T> observeLiveData(liveData: LiveData<T>, owner: LifecycleOwner, onChanged: (T) -> Unit) {
    // Wraps onChanged in a FunctionObserver built with 0; LiveData removes it when the owner is
    // destroyed.
    liveData.observe(owner, FunctionObserver(0, onChanged))
}
