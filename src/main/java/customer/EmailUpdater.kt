/*
 * Saves a new email and its confirmation through the customer repository on the IO dispatcher,
 * wrapped by the account-details updater whose outcome is returned.
 */
package customer

import analytics.address.EmailEditSaveEvent
import app.dispatch.DispatcherProvider
import app.payment6.AccountDetailsUpdater
import com.alrato.sdk.domain.core.customer.CustomerRepository
import kotlinx.coroutines.withContext
import account.update2.AccountUpdateOutcome

class EmailUpdater(
    private val customerRepository: CustomerRepository,
    private val updateDetailsWithAuthentication: AccountDetailsUpdater,
    private val emailEditSaveEventTracker: EmailEditSaveEvent,
    private val dispatcherProvider: DispatcherProvider
) {
    suspend fun updateEmail(email: String, confirmEmail: String): AccountUpdateOutcome =
        withContext(dispatcherProvider.io()) {
            // The save event is tracked only after the repository call returns, so an exception
            // from updateEmail skips tracking.
            updateDetailsWithAuthentication.updateDetails {
                customerRepository.updateEmail(email, confirmEmail)
                emailEditSaveEventTracker.track()
            }
        }
}
