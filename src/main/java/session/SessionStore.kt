/*
 * Makes one random id when a SessionStore is constructed.
 */
package session

import java.util.UUID

/** One id per app session, sent with each call so the server can tie a session's calls together. */
class SessionStore {
    val sessionId: String = UUID.randomUUID().toString()
}
