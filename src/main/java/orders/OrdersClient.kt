package orders

import com.alrato.sdk.services.orders.model.PlaceOrderBody
import com.alrato.sdk.services.orders.service.rest.model.RemotePaymentFailedStatus
import com.alrato.sdk.services.orders.service.rest.model.RemotePlacedOrder
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * REST calls on one order: instant placement, and the payment-failed status, which is returned
 * as an unexecuted call for the caller to await.
 */
interface OrdersClient {
    @POST("orders-{environment}/v1/orders/{orderId}/instant")
    suspend fun placeInstantOrder(
        @Header("TAG") tag: String,
        @Path("environment") environment: String,
        @Path("orderId") orderId: String,
        @Body body: PlaceOrderBody,
    ): RemotePlacedOrder

    @GET("orders-{environment}/v1/orders/{orderId}/payment-failed-status")
    fun getPaymentFailedStatus(
        @Header("TAG") tag: String,
        @Path("environment") environment: String,
        @Path("orderId") orderId: String,
    ): Call<RemotePaymentFailedStatus>
}
