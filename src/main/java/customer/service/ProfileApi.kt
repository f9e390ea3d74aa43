/*
 * Declares profile updates: setting the contact address by id, which returns the profile, and
 * changing the email with a password, which returns a string.
 */
package customer.service

import com.alrato.sdk.services.customer.details.rest.model.RemoteAccountProfile
import com.alrato.sdk.shared.rest.retrofit.exceptions.UnauthorizedRequestException

interface ProfileApi {
    @Throws(UnauthorizedRequestException::class)
    suspend fun updateContactAddress(contactAddressId: String): RemoteAccountProfile

    suspend fun updateEmail(email: String, password: String): String
}
