package com.app.tgtg.activities.login.email

/** The stages the sign-up loader plays. */
sealed class TgtgLoaderState {
    class WhiteBackgroundRunning : TgtgLoaderState()
    object SuccessAnimation : TgtgLoaderState()
    object FailureAnimation : TgtgLoaderState()
}
