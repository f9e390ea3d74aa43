/*
 * Returns the session id from the session store through a suspending call.
 */
package app.account4

import app.customer4.SessionStore

class SessionIdProvider(private val sessionIdCache: SessionStore) {

    suspend fun getSessionId(): String {
        return sessionIdCache.getSessionId()
    }
}
