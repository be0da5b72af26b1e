package analytics

/** The parameters an analytics event carries. */
enum class AnalyticsParam {
    METHOD,
    USER_TYPE,
    VERIFICATION_METHOD,
    ANSWER,
    DAILY_REMINDER,
    DAY_COUNT,
    PLACEMENT,
    TYPE,
}
