package favorites

/** A click that runs [action] with the [argument] it was made with. */
class ClickWithArgument(val action: (Any?) -> Unit, val argument: Any?)
