package analytics

/** The parameters an analytics event carries. */
enum class AnalyticsParam {
    METHOD,
    USER_TYPE,
    VERIFICATION_METHOD,
}
