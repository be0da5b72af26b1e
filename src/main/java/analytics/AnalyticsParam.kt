/*
 * Constants carry no values of their own; only names and declaration-order ordinals distinguish
 * them.
 */
package analytics

/** The parameters an analytics event carries. */
enum class AnalyticsParam {
    ACTION,
    ANSWER,
    COUNT,
    DAILY_REMINDER,
    DAY_COUNT,
    DISCOVER_BUCKET,
    METHOD,
    PLACEMENT,
    SOURCE,
    TYPE,
    USER_TYPE,
    VERIFICATION_METHOD,
}
