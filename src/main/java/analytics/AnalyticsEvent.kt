package analytics

/** The events and screens the app reports to its analytics. */
enum class AnalyticsEvent {
    ACTION_LOG_OUT,
    CORE_LOGGED_IN,
    SCREEN_BADGE,
    SCREEN_LANDING_EMAIL,
    SCREEN_LOGIN_CODE_ATTEMPT_ERROR,
    SCREEN_LOGIN_EMAIL_ATTEMPT_ERROR,
    SCREEN_STORE_PREVIEW,
    ACTION_ITEM_DESCRIPTION_EXPANDED,
}
