/*
 * Loads a drawable through ContextCompat, which applies the context's theme where the platform
 * supports it.
 */
package utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

fun Context.getDrawableCompat(res: Int): Drawable? = ContextCompat.getDrawable(this, res)
