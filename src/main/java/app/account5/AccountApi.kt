/*
 * Declares the suspend operations for account management: changing a password, setting a new one
 * with a token, requesting a reset by email, updating marketing preferences, adding an address
 * with preferences, and creating an account that ends in a logged-in session.
 */
package app.account5

import com.alrato.sdk.graphql.UpdateQuaneTixMutation
import com.alrato.sdk.services.account.graph.model.AddAddressRequest
import com.alrato.sdk.services.account.graph.model.MarketingPreferenceRequest
import com.alrato.sdk.services.authenticator.graph.model.BasicAuthRetailSession

interface AccountApi {
    suspend fun changePassword(oldPassword: String, newPassword: String)
    suspend fun resetPassword(password: String, token: String)
    suspend fun updateQuaneTix(preferencesList: List<MarketingPreferenceRequest>): UpdateQuaneTixMutation.Data
    suspend fun requestPasswordReset(email: String)
    /**
     * The returned String is nullable, so callers must handle the case where no address id comes
     * back.
     */
    suspend fun addAddress(defaultAddress: AddAddressRequest, preferencesList: List<MarketingPreferenceRequest>): String?

    suspend fun createAccountAndLogin(
        email: String,
        password: String,
        title: String,
        firstName: String,
        lastName: String
    ): BasicAuthRetailSession
}
