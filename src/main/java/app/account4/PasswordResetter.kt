/*
 * Resets a password using a token through the account API and reports the outcome as a Box.
 */
package app.account4

import app.account5.AccountApi
import app.result.Box

class PasswordResetter(private val accountRepository: AccountApi) {

    suspend fun resetPassword(password: String, token: String): Box<Unit> {
        // Success yields Box.Full(Unit), and any Throwable the call raises is returned as
        // Box.Empty instead of being thrown.
        return try {
            accountRepository.resetPassword(password, token)
            Box.Full(Unit)
        } catch (throwable: Throwable) {
            Box.Empty(throwable)
        }
    }
}
