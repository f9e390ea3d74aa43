/*
 * Implements the payment card service on top of PaymentCardApi and checks authentication before
 * each call. When logged in, it tags the request with a fixed id, registers permissions for that
 * id, then sends the request with the environment short name. Otherwise it throws
 * UnauthorizedRequestException without contacting the client.
 */
package app.payment2

import app.annotations.BodyLogger
import app.dependencies.RequestPermissions
import app.extensions.awaitUnit
import app.payment3.PaymentCardApi
import com.alrato.sdk.services.authenticator.model.AuthenticationState
import com.alrato.sdk.services.authenticator.model.isLoggedIn
import com.alrato.sdk.services.payment.remote.model.RemotePaymentCard
import com.alrato.sdk.shared.rest.retrofit.exceptions.UnauthorizedRequestException

class PaymentOrchestrationApi(
    private val client: PaymentCardApi,
    private val environmentShortName: String,
    private val authenticationState: () -> AuthenticationState
) : PaymentCardService, RequestPermissions {

    @Throws(UnauthorizedRequestException::class)
    override suspend fun removePaymentCard(cardId: String) {
        // The state is read on each call rather than stored, so a login or logout between calls
        // takes effect.
        val state = authenticationState.invoke()
        if (state.isLoggedIn()) {
            val requestId = "PaymentOrchestrationApi-removePaymentCard"
            // This runs before the client call, so whatever it registers for this tag already
            // exists when the tagged request goes out.
            addRequestPermissions(requestId)
            return client.deletePaymentCard(
                tag = requestId,
                environment = environmentShortName,
                cardId = cardId
            ).awaitUnit()
        } else {
            throw UnauthorizedRequestException(message = "remove payment card requires authentication")
        }
    }

    @Throws(UnauthorizedRequestException::class)
    override suspend fun getPaymentCards(): List<RemotePaymentCard> {
        val state = authenticationState.invoke()
        if (state.isLoggedIn()) {
            val requestId = "PaymentOrchestrationApi-getPaymentCard"
            addRequestPermissions(requestId)
            // The cards are passed to BodyLogger, then returned unchanged.
            return client.getPaymentCards(
                tag = requestId,
                environment = environmentShortName
            ).also { BodyLogger.logBodies(it) }
        } else {
            throw UnauthorizedRequestException(message = "get payment card requires authentication")
        }
    }

}
