package state

/** A value read once it is needed. */
class LazyStateDelegate(val value: Any?)
