/*
 * A function object that does nothing when invoked, used as a dialog button's action.
 */
package callbacks

/** A dialog button's action; kind 27 only closes the dialog, which the dialog does itself. */
class DialogAction(private val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
