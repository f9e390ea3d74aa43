/*
 * Declares suspending calls to check, end and clear a login session.
 */
package app.account2

interface SessionStore {
        suspend fun isLoggedIn(): Boolean
        suspend fun logout()
        suspend fun clearCredentials()
        suspend fun isSessionValid(): Boolean
}
