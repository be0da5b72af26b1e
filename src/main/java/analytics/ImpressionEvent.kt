package analytics

/** A Discover row was shown with [count] items. */
class ImpressionEvent(val title: String?, val count: Int)
