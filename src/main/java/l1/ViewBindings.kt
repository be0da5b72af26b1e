/*
 * Helpers for binding code: a child lookup by id that may return null, and a tint setter that goes
 * through ImageViewCompat so it works on every API level.
 */
package l1

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat
import bindingutils.ChildViewFinder

object ViewBindings {
    fun findChildViewById(root: View, id: Int): View? = ChildViewFinder.find(root, id)

    fun setImageTintList(view: ImageView, tint: ColorStateList) = ImageViewCompat.setImageTintList(view, tint)
}
