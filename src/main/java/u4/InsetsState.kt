package u4

/** The system-bar insets a screen applies: the top one to its header, the bottom one to its content. */
data class InsetsState(val headerInset: Int, val contentInset: Int)
