/*
 * Two objects that forward background-tint and elevation calls to ViewCompat, which copes with
 * older API levels.
 */
package v1

import android.content.res.ColorStateList
import android.view.View
import androidx.core.view.ViewCompat

object ViewBackgroundTint {
    fun setBackgroundTintList(view: View, tint: ColorStateList) = ViewCompat.setBackgroundTintList(view, tint)
}

object ViewElevation {
    fun setElevation(view: View, elevation: Float) = ViewCompat.setElevation(view, elevation)
}
