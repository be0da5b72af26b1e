package loyalty

/** Loyalty card layouts; the order is the XML `variant` index. */
enum class CardVariant { NORMAL, SMALL, BANNER }
