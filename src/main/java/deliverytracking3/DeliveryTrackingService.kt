/*
 * Declares a suspending lookup of an order's delivery status that is allowed to throw
 * UnauthorizedRequestException.
 */
package deliverytracking3

import com.alrato.sdk.services.deliverytrack.remote.model.RemoteDeliveryTrackingResponse
import com.alrato.sdk.shared.rest.retrofit.exceptions.UnauthorizedRequestException

public interface DeliveryTrackingService {
    @Throws(UnauthorizedRequestException::class)
    suspend fun fetchDeliveryStatus(orderId: String): RemoteDeliveryTrackingResponse
}
