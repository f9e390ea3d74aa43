/*
 * Asks the account API to send a password-reset request for the given email and reports the
 * outcome as a Box.
 */
package app.account4

import app.account5.AccountApi
import app.result.Box

class VerificationEmailSender(private val accountRepository: AccountApi) {

    suspend fun sendVerificationEmail(email: String): Box<Unit> {
        // Success yields Box.Full(Unit), and any Throwable the call raises is returned as
        // Box.Empty instead of being thrown.
        return try {
            accountRepository.requestPasswordReset(email)
            Box.Full(Unit)
        } catch (throwable: Throwable) {
            Box.Empty(throwable)
        }
    }
}
