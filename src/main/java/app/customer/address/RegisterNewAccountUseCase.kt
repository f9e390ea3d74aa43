/*
 * Registers a new customer in two stages: creating the account with login, then a best-effort
 * setup of the default address and marketing preferences. A failure while creating the account
 * propagates to the caller. Everything after it is caught and logged, so registration still
 * completes normally. The login result is stored as a basic session before the address is added
 * and the customer details are reloaded.
 */
package app.customer.address

import address2.toAddAddressRequest
import app.account5.AccountApi
import app.auth4.AuthClient
import app.featuretoggle.FeatureToggleHelper
import app.result.requireValue
import authentication.GraphAuthenticator
import com.alrato.groceries.features.account.quanetix.bottomsheets.QuaneTixSettings
import com.alrato.groceries.features.registration.userdetails.model.UserDetails
import com.alrato.identity.registration.domain.model.Address
import com.alrato.sdk.domain.core.customer.CustomerRepository
import logging.Logger

class RegisterNewAccountUseCase(
    private val customerRepository: CustomerRepository,
    private val accountRepository: AccountApi,
    private val authenticator: AuthClient,
    private val featureToggleHelper: FeatureToggleHelper,
    private val logger: Logger,
) {
    suspend fun registerNewAccount(
        email: String,
        password: String,
        userDetails: UserDetails,
        address: Address,
        quaneTixSettings: QuaneTixSettings,
    ) {
        // A null title, or a title whose value is null, falls back to an empty string.
        val title = userDetails.title?.value ?: ""

        // Create the account and immediately login.
        val graphLogin = accountRepository.createAccountAndLogin(
            email,
            password,
            title,
            userDetails.firstName,
            userDetails.lastName,
        )
        // This line is reached only once the account exists, because an exception from
        // createAccountAndLogin skips everything below.
        logger.logDebug(TAG, message = "📝 Created account successfully: saving address and marketing preferences. 📝")

        // Continue with adding the default address and marketing preferences: errors here
        // are logged and the registration continues as if it was ok.
        try {
            (authenticator.instance as GraphAuthenticator).storeBasicSession(graphLogin)

            // Add the default address and marketing preferences
            accountRepository.addAddress(
                address.toAddAddressRequest(userDetails),
                quaneTixSettings.preferences,
            )
            // Refresh customer details
            customerRepository.getCustomerDetails().requireValue()

            logger.logDebug(TAG, message = "📝 Added default address and marketing preferences successfully. 📝")

        } catch (throwable: Throwable) {
            // The throwable is logged at error level but not rethrown, so the caller gets no
            // signal that the address or preferences may be missing. A failed cast of the
            // authenticator instance also lands here.
            logger.logError(
                TAG,
                throwable,
                "💥 Error adding default address and marketing preferences: $throwable. Resuming... 💥",
            )
        }
    }

    companion object {
        private const val TAG = "RegisterNewAccount"
    }
}
