package listitems

/** A list entry holding one item, or nothing. */
class ListItemWrapper(val item: Any?)
