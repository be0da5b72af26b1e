package insets

/** The system-bar insets a bottom banner must clear. */
data class BannerInsets(val top: Int, val bottom: Int)
