/*
 * Declares a Retrofit suspend GET for an order's delivery status. The environment and orderId
 * values fill the path segments, and tag is sent as the TAG header.
 */
package app.delivery2

import com.alrato.sdk.services.deliverytrack.remote.model.RemoteDeliveryTrackingResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface DeliveryTrackingApi {
    @GET("delivery-tracking-orchestration-{environment}/v1/delivery-statuses/{orderId}")
    suspend fun getDeliveryStatus(
        @Header("TAG") tag: String,
        @Path("environment") environment: String,
        @Path("orderId") orderId: String
    ): RemoteDeliveryTrackingResponse
}
