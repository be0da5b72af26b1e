/*
 * Small View helpers; setVisible uses GONE, so a hidden view also gives up its layout space.
 */
package ui

import android.view.View

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.applyVisibility(visibility: Int) {
    this.visibility = visibility
}

fun View.setOnClick(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}
