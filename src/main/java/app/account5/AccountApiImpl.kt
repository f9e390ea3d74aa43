/*
 * Implements AccountApi by running each public method on the IO dispatcher from
 * dispatcherProvider. Password operations go to accountService, and preference, address and
 * sign-up calls go to graphAccountService. Adding an address also writes the mapped result into
 * customerCache. Account creation checks the session failures in the response and turns the first
 * one into a typed error. Only when there are no failures does it build a BasicAuthRetailSession
 * from the response and the supplied credentials.
 */
package app.account5

import app.account.rest.PasswordService
import app.auth.error.AccountError
import app.auth.error.SessionError
import app.dispatch.DispatcherProvider
import app.marketing.QuaneTixApi
import app.utils2.nullIfEmpty
import address.cache.AddressSlotCache
import com.alrato.sdk.graphql.CreateAccountAndLoginMutation
import com.alrato.sdk.graphql.type.SetSessionFailureType
import com.alrato.sdk.graphql.UpdateQuaneTixMutation
import com.alrato.sdk.services.account.exceptions.ChangeEmailOrPasswordException
import com.alrato.sdk.services.account.graph.model.AddAddressRequest
import com.alrato.sdk.services.account.graph.model.MarketingPreferenceRequest
import com.alrato.sdk.services.authenticator.graph.model.BasicAuthRetailSession
import com.alrato.sdk.services.authenticator.graph.model.transformer.toRetailSession
import customer.address.mapping.toCachedAddress
import kotlinx.coroutines.withContext

class AccountApiImpl(
    private val graphAccountService: QuaneTixApi,
    private val accountService: PasswordService,
    private val dispatcherProvider: DispatcherProvider,
    private val customerCache: AddressSlotCache
) : AccountApi {

    /**
     * Any failure from the password service is rethrown as a ChangeEmailOrPasswordException built
     * from the original throwable, so callers deal with a single exception type.
     */
    override suspend fun changePassword(oldPassword: String, newPassword: String) =
        withContext(dispatcherProvider.io()) {
            try {
                accountService.changePassword(oldPassword, newPassword)
            } catch (t: Throwable) {
                throw ChangeEmailOrPasswordException.fromThrowable(t)
            }
        }

    /**
     * Unlike changePassword, errors from setNewPassword reach the caller unwrapped.
     */
    override suspend fun resetPassword(password: String, token: String) =
        withContext(dispatcherProvider.io()) {
           accountService.setNewPassword(password, token)
        }

    /**
     * Preference updates from this method carry the source "ACCOUNT_UPDATE", while addAddress tags
     * its preferences "REGISTRATION".
     */
    override suspend fun updateQuaneTix(preferencesList: List<MarketingPreferenceRequest>): UpdateQuaneTixMutation.Data = withContext(dispatcherProvider.io()) {
        graphAccountService.updateQuaneTix(
            preferencesList = preferencesList,
            source = "ACCOUNT_UPDATE"
        )
    }

    override suspend fun requestPasswordReset(email: String) = withContext(dispatcherProvider.io()) {
        accountService.requestForgottenPassword(email)
    }


    // Saves the newly added address to the cache and returns only its id.
    override suspend fun addAddress(defaultAddress: AddAddressRequest, preferencesList: List<MarketingPreferenceRequest>): String? {
        return withContext(dispatcherProvider.io()) {
            // The address and the marketing preferences are sent together in one call tagged
            // "REGISTRATION".
            val result = graphAccountService.addContactAddressAndQuaneTixList(defaultAddress, preferencesList, "REGISTRATION")
            // If the response has no added address, the lambda returns null early and the cache is
            // never written.
            val cachedAddress = result.addAddress?.toCachedAddress() ?: return@withContext null
            // The insert finishes before the id is returned.
            customerCache.insertAddress(cachedAddress)
            cachedAddress.addressId
        }
    }

    override suspend fun createAccountAndLogin(
        email: String,
        password: String,
        title: String,
        firstName: String,
        lastName: String
    ): BasicAuthRetailSession {

        return withContext(dispatcherProvider.io()) {
            val createResponse = graphAccountService.createAccountAndLogin(
                email,
                password,
                title,
                firstName,
                lastName
            )

            // Null entries in the failure list are dropped. If generateSession or its failures
            // list is missing, failures stays null, and throwIfNeeded treats that as success.
            val failures = createResponse.generateSession?.failures?.mapNotNull { it }
            throwIfNeeded(failures)
            // This line is reached only when no failure was reported. The session combines the
            // response with the email and password passed in.
            createResponse.toRetailSession(email, password)
        }
    }

    /**
     * Only the first failure decides which error is thrown, and any later failures are ignored.
     * For example, failures of [SOFT_LOCKED, HARD_LOCKED] produce a SoftLockedError.
     */
    private fun throwIfNeeded(failures: List<CreateAccountAndLoginMutation.Failure>?) {
        // A null list, or one that nullIfEmpty maps to null, counts as no failure, so the method
        // returns without throwing.
        val error = failures?.nullIfEmpty() ?: return

        val responseError = error.first()

        // Failure types not matched below fall through to a plain Throwable with a generic
        // message.
        throw when (responseError.type) {
            SetSessionFailureType.ACCOUNT_ALREADY_EXISTS -> AccountError.AccountAlreadyExists()
            SetSessionFailureType.HARD_LOCKED -> SessionError.LockedSessionError.HardLockedError()
            SetSessionFailureType.SOFT_LOCKED -> SessionError.LockedSessionError.SoftLockedError()
            SetSessionFailureType.RETAIL_SESSION_ERROR -> AccountError.RetailSession()
            SetSessionFailureType.CREATE_ACCOUNT_ERROR -> AccountError.CreateAccount()
            else -> Throwable("\uD83D\uDCA5 Unexpected failure while creating a new account. \uD83D\uDCA5")
        }
    }
}
