/*
 * Implements AccountProfileApi over the REST AccountApi client. Every call first reads the current
 * AuthenticationState and throws UnauthorizedRequestException when logged out, before any policy
 * is registered or any request is sent. It then uses addRequestPermissions to register a policy
 * under a tag, mapping chosen HTTP status codes to NoRetryHandler. The same tag string goes to the
 * client together with environmentShortName, so the tag literals must stay identical in both
 * places.
 */
package app.profile

import account.api.AccountApi
import app.annotations.BodyLogger
import app.dependencies.RequestPermissions
import app.extensions.awaitBody
import app.extensions.awaitUnit
import app.network.RequestPolicy.RequestPolicyBuilder
import app.retry.NoRetryHandler
import com.alrato.sdk.services.account.exceptions.ChangeEmailOrPasswordException
import com.alrato.sdk.services.authenticator.model.AuthenticationState
import com.alrato.sdk.services.authenticator.model.isLoggedOut
import com.alrato.sdk.services.customer.details.rest.model.AccountProfileRequest
import com.alrato.sdk.services.customer.details.rest.model.RemoteAccountProfile
import com.alrato.sdk.services.customer.details.rest.model.UpdateEmailRequest
import com.alrato.sdk.shared.rest.retrofit.exceptions.UnauthorizedRequestException
import java.net.HttpURLConnection
import kotlin.coroutines.cancellation.CancellationException

/**
 * authenticationState is a function that is read fresh on each call, so a login or logout after
 * construction is seen.
 */
internal class AccountProfileApiImpl(
  private val client: AccountApi,
  private val authenticationState: () -> AuthenticationState,
  private val environmentShortName: String,
) : AccountProfileApi,
  RequestPermissions {

  @Throws(UnauthorizedRequestException::class)
  override suspend fun updateContactAddress(
    accountProfileRequest: AccountProfileRequest,
  ): RemoteAccountProfile {
    if (authenticationState().isLoggedOut()) {
      throw UnauthorizedRequestException("updateContactAddress requires authentication")
    }
    addRequestPermissions(
      "AccountOrchestrationRestServiceImpl-updateContactAddress",
      RequestPolicyBuilder()
        .handlers(
          mapOf(
            HttpURLConnection.HTTP_BAD_REQUEST to NoRetryHandler(),
            HttpURLConnection.HTTP_CONFLICT to NoRetryHandler(),
          ),
        ).build(),
    )
    // The parsed body is logged through BodyLogger and then returned as the updated profile.
    return client.postAccountProfile(
      tag = "AccountOrchestrationRestServiceImpl-updateContactAddress",
      environment = environmentShortName,
      accountProfile = accountProfileRequest,
    ).awaitBody().also { BodyLogger.logResponse(it) }
  }

  @Throws(UnauthorizedRequestException::class)
  override suspend fun getContactAddressConfirmationStatus() {
    if (authenticationState().isLoggedOut()) {
      throw UnauthorizedRequestException("getContactAddressConfirmationStatus requires authentication")
    }
    addRequestPermissions(
      "AccountOrchestrationRestServiceImpl-getContactAddressConfirmationStatus",
      RequestPolicyBuilder()
        .handlers(
          mapOf(
            HttpURLConnection.HTTP_NOT_FOUND to NoRetryHandler(),
            HttpURLConnection.HTTP_FORBIDDEN to NoRetryHandler(),
          ),
        ).build(),
    )
    // Returns nothing on success, so the caller learns the outcome only from whether awaitUnit
    // completes or throws.
    client.getContactAddressPrompt(
      "AccountOrchestrationRestServiceImpl-getContactAddressConfirmationStatus",
      environmentShortName,
    ).awaitUnit()
  }

  override suspend fun updateEmail(updateDetails: UpdateEmailRequest): RemoteAccountProfile {
    if (authenticationState().isLoggedOut()) {
      throw UnauthorizedRequestException("updateAccountEmail requires authentication")
    }
    // Besides 400 and 409, status 423 is listed as a bare number because HttpURLConnection has no
    // constant for it.
    addRequestPermissions(
      "AccountOrchestrationRestServiceImpl-updateEmail",
      RequestPolicyBuilder()
        .handlers(
          mapOf(
            HttpURLConnection.HTTP_BAD_REQUEST to NoRetryHandler(),
            423 to NoRetryHandler(),
            HttpURLConnection.HTTP_CONFLICT to NoRetryHandler(),
          ),
        ).build(),
    )
    // Any failure from the request or body parsing, other than cancellation, is rethrown through
    // ChangeEmailOrPasswordException.factory. The logged-out check above still throws
    // UnauthorizedRequestException directly.
    return runCatching {
      client.updateEmail("AccountOrchestrationRestServiceImpl-updateEmail", environmentShortName, updateDetails)
        .awaitBody().also { BodyLogger.logResponse(it) }
    }.getOrElse {
      // Cancellation is rethrown unchanged, so coroutine cancellation keeps working instead of
      // being reported as an email change failure.
      if (it is CancellationException) throw it
      throw ChangeEmailOrPasswordException.fromThrowable(it)
    }
  }

  override suspend fun confirmContactAddress() {
    if (authenticationState().isLoggedOut()) {
      throw UnauthorizedRequestException("confirmContactAddress requires authentication")
    }
    addRequestPermissions(
      "AccountOrchestrationRestServiceImpl-confirmContactAddress",
      RequestPolicyBuilder()
        .handlers(
          mapOf(
            HttpURLConnection.HTTP_NOT_FOUND to NoRetryHandler(),
            HttpURLConnection.HTTP_FORBIDDEN to NoRetryHandler(),
          ),
        ).build(),
    )
    // Confirming is done by deleting the contact address prompt, with 404 and 403 mapped the same
    // way as in the status check.
    client.deleteContactAddressPrompt(
      "AccountOrchestrationRestServiceImpl-confirmContactAddress",
      environmentShortName,
    ).awaitUnit()
  }
}
