/*
 * Fetches an order's delivery status through DeliveryTrackingApi, but only after the supplied
 * authentication state reports a logged-in user. Each call registers a fresh RequestPolicy under a
 * fixed tag and passes that tag, the environment and the order id to the client. It logs the
 * response bodies before returning the response.
 */
package deliverytracking3

import app.annotations.logBodies
import app.delivery2.DeliveryTrackingApi
import app.network.RequestPolicy
import app.network.RequestPolicyRegistry
import com.alrato.sdk.services.authenticator.model.AuthenticationState
import com.alrato.sdk.services.authenticator.model.isLoggedIn
import com.alrato.sdk.services.deliverytrack.remote.model.RemoteDeliveryTrackingResponse
import com.alrato.sdk.shared.rest.retrofit.exceptions.UnauthorizedRequestException

public class DeliveryTrackingServiceImpl(
    private val client: DeliveryTrackingApi,
    private val environment: String,
    private val authenticationState: () -> AuthenticationState?
) : DeliveryTrackingService {
    @Throws(UnauthorizedRequestException::class)
    override suspend fun fetchDeliveryStatus(orderId: String): RemoteDeliveryTrackingResponse {
        // A null state counts as logged out, so the call fails before any network request.
        if (authenticationState()?.isLoggedIn() != true) {
            throw UnauthorizedRequestException("delivery tracking requires authentication")
        }

        val requestTag = "DeliveryTrackingServiceImpl-fetchDeliveryStatus"
        RequestPolicyRegistry.register(requestTag, RequestPolicy())

        val deliveryStatus = client.getDeliveryStatus(requestTag, environment, orderId)
        deliveryStatus.logBodies()
        return deliveryStatus
    }
}
