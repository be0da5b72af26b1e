/*
 * Thin wrappers over ContextCompat for colours, colour state lists and drawables.
 */
package j1

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

object ColorResourceUtils {
    fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)

    /**
     * The !! means callers get a non-null ColorStateList or an exception.
     */
    fun getColorStateList(context: Context, id: Int) = ContextCompat.getColorStateList(context, id)!!

    fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)
}
