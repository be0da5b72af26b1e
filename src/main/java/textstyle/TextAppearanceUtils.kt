/*
 * Goes through TextViewCompat so a style resource applies on every supported API level.
 */
package textstyle

import android.widget.TextView
import androidx.core.widget.TextViewCompat

object TextAppearanceUtils {
    fun applyTextAppearance(view: TextView, style: Int) = TextViewCompat.setTextAppearance(view, style)
}
