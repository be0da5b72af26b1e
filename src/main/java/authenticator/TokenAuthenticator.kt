/*
 * Refreshes tokens when OkHttp reports a 401 and returns the failed request, now carrying the new
 * access token, for one resend. Calls that fail at the same moment refresh one at a time under a
 * lock on the authenticator. The tokens that the first refresh saved in the user store then serve
 * the calls that follow.
 */
package authenticator

import android.content.Context
import android.content.Intent
import com.app.tgtg.activities.login.LoginActivity
import network.AuthApi
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import repository.UserRepository
import store.UserStore

/**
 * Answers a 401 by trading the refresh token for new tokens and retrying the call once with the
 * new access token. Without a refresh token the 401 reaches the caller; when the refresh is
 * refused the session has expired: the user is logged out and the login screen opens as
 * unauthorized, as the app's other session-expiry exits do.
 */
class TokenAuthenticator(private val authApi: AuthApi, private val userStore: UserStore, private val context: Context) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        // A response with a prior response has already been retried, so returning null hands the
        // 401 to the caller instead of refreshing again.
        if (response.priorResponse != null) return null
        val refresh = userStore.refreshToken ?: return null
        val tokens = synchronized(this) {
            val sent = response.request.header("Authorization")?.removePrefix("Bearer ")
            val current = userStore.accessToken
            // If the stored token differs from the one sent (the request sent abc while the store
            // holds xyz), another call has already refreshed. The block yields null and xyz is
            // used below.
            if (current != null && current != sent) return@synchronized null
            // Any exception from the refresh counts as a refusal. The resulting null also makes
            // authenticate return null from inside the lock.
            runCatching { authApi.refreshTokens(refresh) }.getOrNull().also {
                if (it == null) sessionExpired() else userStore.saveTokens(it.accessToken, it.refreshToken)
            } ?: return null
        }
        val access = tokens?.accessToken ?: userStore.accessToken ?: return null
        return response.request.newBuilder().header("Authorization", "Bearer $access").build()
    }

    private fun sessionExpired() {
        UserRepository().logOut()
        val intent = Intent(context, LoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("unauthorized", true)
        intent.putExtra("deleted", false)
        intent.putExtra("fromLogout", true)
        context.startActivity(intent)
    }
}
