/*
 * Holds one Compose highlight colour, written as a packed ARGB literal.
 */
package theme

import androidx.compose.ui.graphics.Color

/** The app's drawing colours. */
object Palette {
    val highlight = Color(0xFF00615F)
}
