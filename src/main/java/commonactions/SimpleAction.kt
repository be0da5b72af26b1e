/*
 * Invoking it returns Unit and has no other effect, whatever kind holds.
 */
package commonactions

/** A dialog or retry action with nothing to do beyond closing what it belongs to. */
class SimpleAction(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = Unit
}
