/*
 * Implemented by rows that have a see-all button; the callback takes no arguments.
 */
package discoverrows

/** A row whose "see all" opens all of its items. */
interface SeeAllButtonView {
    val onSeeAllButtonClicked: () -> Unit
}
