/*
 * The token pair the refresh call decodes, and the interface TokenRefresher implements; as a fun
 * interface, a lambda can implement it too.
 */
package network

import kotlinx.serialization.Serializable

@Serializable
data class Tokens(val accessToken: String, val refreshToken: String)

/** Trades a refresh token for new tokens; null when the server refuses it. */
fun interface AuthApi {
    fun refreshTokens(refreshToken: String): Tokens?
}
