package authenticator

import network.AuthApi
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import store.UserStore

/**
 * Answers a 401 by trading the refresh token for new tokens and retrying the call once with the
 * new access token. Without a refresh token, or when the refresh is refused, the tokens are
 * cleared (the session has expired) and the 401 reaches the caller.
 */
class TokenAuthenticator(private val authApi: AuthApi, private val userStore: UserStore) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.priorResponse != null) return null
        val refresh = userStore.refreshToken ?: return null
        val tokens = synchronized(this) {
            val sent = response.request.header("Authorization")?.removePrefix("Bearer ")
            val current = userStore.accessToken
            if (current != null && current != sent) return@synchronized null
            runCatching { authApi.refreshTokens(refresh) }.getOrNull().also {
                if (it == null) userStore.saveTokens(null, null) else userStore.saveTokens(it.accessToken, it.refreshToken)
            } ?: return null
        }
        val access = tokens?.accessToken ?: userStore.accessToken ?: return null
        return response.request.newBuilder().header("Authorization", "Bearer $access").build()
    }
}
