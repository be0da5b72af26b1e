/*
 * The screen's states form a sealed hierarchy, so a when over them can be exhaustive. LoginLoading
 * is a class, so each instance made is distinct.
 */
package com.app.tgtg.activities.login.email

/** What the email screen shows: the error, or the loader in one of its stages. */
sealed class EmailAccessUiState {
    object Init : EmailAccessUiState()
    object SubmitError : EmailAccessUiState()
    class LoginLoading : EmailAccessUiState()
    object LoginSuccess : EmailAccessUiState()
    object LoginFailed : EmailAccessUiState()
}
