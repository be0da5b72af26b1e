/*
 * Holds one Compose colour for dashed lines, written as a packed ARGB literal.
 */
package theme

import androidx.compose.ui.graphics.Color

/** Colours the Compose drawings use. */
object AppColors {
    val dashedLineColor = Color(0xFF9E9E9E)
}
