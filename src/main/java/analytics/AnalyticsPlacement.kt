/*
 * Each constant's value is its capitalised display text, separate from the constant's name.
 */
package analytics

/** Where an analytics event happened: a screen, or the round of a repeated prompt. */
enum class AnalyticsPlacement(val value: String) {
    DISCOVER("Discover"),
    FIRST("First"),
    SECOND("Second"),
    THIRD("Third"),
}
