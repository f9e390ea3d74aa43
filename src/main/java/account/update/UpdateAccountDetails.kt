/*
 * Changes the account password by passing the repository call as a block to the
 * authentication-aware updater, running on the IO dispatcher, and returns the updater's outcome.
 */
package account.update

import account.update2.AccountUpdateOutcome
import app.account5.AccountApi
import app.dispatch.DispatcherProvider
import app.payment6.AccountDetailsUpdater
import javax.inject.Inject
import kotlinx.coroutines.withContext

class UpdateAccountDetails @Inject constructor(
    private val accountRepository: AccountApi,
    private val updateDetailsWithAuthentication: AccountDetailsUpdater,
    private val dispatcherProvider: DispatcherProvider
) {
    suspend fun updateAccountDetails(
        password: String,
        newPassword: String
    ): AccountUpdateOutcome {
        // Switching to the IO dispatcher keeps the updater and repository call off the caller's
        // thread.
        return withContext(dispatcherProvider.io()) {
            updateDetailsWithAuthentication.updateDetails {
                accountRepository.changePassword(password, newPassword)
            }
        }
    }
}
