package app.delivery2

import com.alrato.sdk.services.deliverytrack.remote.model.RemoteDeliveryTrackingResponse
import retrofit2.http.GET as f_2
import retrofit2.http.Header as i_2
import retrofit2.http.Path as s_2

/**
 * Path has {environment} and {orderId} placeholders, named the same as the environment and orderId
 * arguments.
 */
interface DeliveryTrackingApi {
    @f_2("delivery-tracking-orchestration-{environment}/v1/delivery-statuses/{orderId}")
    suspend fun getDeliveryStatus(
        @i_2("TAG") tag: String,
        @s_2("environment") environment: String,
        @s_2("orderId") orderId: String
    ): RemoteDeliveryTrackingResponse
}
