/*
 * Map drawer contract: attach supplies a Context; render takes and returns nothing.
 */
package maprendering

import android.content.Context

/** Draws a map once it is attached to a screen. */
interface MapRenderer {
    fun attach(context: Context)

    fun render()
}
