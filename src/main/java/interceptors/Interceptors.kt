/*
 * Two OkHttp interceptors that rebuild each outgoing request and pass it down the chain; neither
 * looks at the response. One sets the fixed headers and, when a session store is given, the
 * session id; the other adds a bearer token when the user store holds one.
 */
package interceptors

import network.AuthApi
import okhttp3.Interceptor
import okhttp3.Response
import session.SessionStore
import store.UserStore
import java.util.Locale

/** Headers every call carries: the app's user agent, the language and the session id. */
class HeaderInterceptor(private val userStore: UserStore, private val userAgent: String, private val sessionStore: SessionStore?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("User-Agent", userAgent)
            .header("Accept-Language", Locale.getDefault().toLanguageTag())
            .header("Accept", "application/json")
        // header() replaces any earlier value of that name; without a session store the header is
        // left off.
        sessionStore?.let { request.header("X-Session-Id", it.sessionId) }
        return chain.proceed(request.build())
    }
}

/** Signs each call with the user's access token, when there is one. */
class AuthInterceptor(private val authApi: AuthApi, private val userStore: UserStore) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // With no token the request goes on unchanged, so calls made before sign-in are sent
        // without an Authorization header.
        val token = userStore.accessToken ?: return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
    }
}
