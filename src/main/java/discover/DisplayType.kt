package discover

/** How a flash-sale row lays out its cards: side by side, or one under the other. */
enum class DisplayType { HORIZONTAL, VERTICAL }
