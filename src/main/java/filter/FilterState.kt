package filter

/** The filters applied to the Discover feed. */
class FilterState
