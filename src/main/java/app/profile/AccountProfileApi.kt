/*
 * Declares the suspend REST calls for the signed-in account profile: updating the contact address
 * and the email, and reading or confirming the contact address prompt. Two of them declare
 * UnauthorizedRequestException.
 */
package app.profile

import com.alrato.sdk.services.customer.details.rest.model.AccountProfileRequest
import com.alrato.sdk.services.customer.details.rest.model.RemoteAccountProfile
import com.alrato.sdk.services.customer.details.rest.model.UpdateEmailRequest
import com.alrato.sdk.shared.rest.retrofit.exceptions.UnauthorizedRequestException

interface AccountProfileApi {
  @Throws(UnauthorizedRequestException::class)
  suspend fun updateContactAddress(accountProfileRequest: AccountProfileRequest): RemoteAccountProfile
  @Throws(UnauthorizedRequestException::class)
  suspend fun getContactAddressConfirmationStatus()
  suspend fun updateEmail(updateDetails: UpdateEmailRequest): RemoteAccountProfile
  suspend fun confirmContactAddress()
}
