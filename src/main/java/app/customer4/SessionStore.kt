/*
 * Suspending write and read of a single session ID string.
 */
package app.customer4

interface SessionStore {
    suspend fun setSessionId(gaSessionId: String)
    suspend fun getSessionId(): String
}
