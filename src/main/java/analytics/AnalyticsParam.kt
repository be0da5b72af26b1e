package analytics

/** The parameters an analytics event carries. */
enum class AnalyticsParam {
    ACTION,
    COUNT,
    DISCOVER_BUCKET,
    METHOD,
    SOURCE,
    TYPE,
    USER_TYPE,
    VERIFICATION_METHOD,
    ANSWER,
    DAILY_REMINDER,
    DAY_COUNT,
    PLACEMENT,
    TYPE,
}
