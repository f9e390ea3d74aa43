/*
 * Delegates a token refresh to the auth client and suspends until that call returns.
 */
package app.account4

import app.auth4.AuthClient

class AuthRefresher(private val authenticator: AuthClient) {

    suspend fun refresh() {
        authenticator.refreshTokens()
    }
}
