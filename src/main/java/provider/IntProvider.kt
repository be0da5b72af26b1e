package provider

/** Provides one fixed int. */
class IntProvider(val value: Int)
