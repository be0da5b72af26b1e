package units

/** Two 32-bit coordinates packed in one Long. */
class PackedOffset(val packedValue: Long)

/** The density screen sizes are measured in. */
class ScreenDensity(val density: Float)
