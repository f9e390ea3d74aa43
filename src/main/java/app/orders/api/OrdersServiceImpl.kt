/*
 * Calls the orders client for instant placement and for payment-failed status, each time first
 * registering a request policy under a constant tag and then passing that tag with the call.
 * Placement requires a session access token and turns off retry for 400, 404 and 409. The status
 * policy sets only handlers, turning off retry for 400, 404 and 406. The environment short name is
 * read from the URL source on every call.
 */
package app.orders.api

import app.annotations.BodyLogger
import app.dependencies.RequestPermissions
import app.extensions.awaitBody
import app.network.RequestPolicy
import app.network.TokenRequirement
import app.network.TokenType
import app.retry.NoRetryHandler
import com.alrato.sdk.services.orders.model.PlaceOrderBody
import com.alrato.sdk.services.orders.service.rest.model.RemotePaymentFailedStatus
import com.alrato.sdk.services.orders.service.rest.model.RemotePlacedOrder
import endpoints.UrlSource
import endpoints.environmentShortName
import orders.OrdersClient

class OrdersServiceImpl(
  private val ordersClient: OrdersClient,
  private val environmentProvider: UrlSource
) : InstantOrderService,
  RequestPermissions {

  override suspend fun placeInstantOrder(orderId: String): RemotePlacedOrder {
    addRequestPermissions(
      TAG_PLACE_INSTANT_ORDERS,
      RequestPolicy.RequestPolicyBuilder()
        .auth(TokenRequirement.SESSION_TOKEN_REQUIRED)
        .tokenType(TokenType.ACCESS)
        .handlers(mapOf(400 to NoRetryHandler(),
          404 to NoRetryHandler(),
          409 to NoRetryHandler()))
        .build()
    )

    // Sends an empty PlaceOrderBody, using the same tag as the policy registered just above.
    return ordersClient.placeInstantOrder(tag = TAG_PLACE_INSTANT_ORDERS,
      environment = environmentProvider.environmentShortName,
      orderId = orderId,
      body = PlaceOrderBody())
  }

  override suspend fun getPaymentFailedStatus(orderId: String): RemotePaymentFailedStatus {
    addRequestPermissions(
      TAG_GET_PAYMENT_FAILED_STATUS,
      RequestPolicy.RequestPolicyBuilder()
        .handler(400, NoRetryHandler())
        .handler(404, NoRetryHandler())
        .handler(406, NoRetryHandler())
        .build()
    )

    val call = ordersClient.getPaymentFailedStatus(tag = TAG_GET_PAYMENT_FAILED_STATUS,
      environment = environmentProvider.environmentShortName,
      orderId = orderId)
    // Waits for the response body and logs it before returning it unchanged.
    return call.awaitBody().also {
      BodyLogger.logBody(it)
    }
  }

  private companion object {
    /**
     * Each tag links one method's calls to the policy registered for it, so the two values must
     * stay distinct.
     */
    const val TAG_PLACE_INSTANT_ORDERS = "OrdersServiceImpl-placeInstantOrder"
    const val TAG_GET_PAYMENT_FAILED_STATUS = "OrdersServiceImpl-getPaymentFailedStatus"
  }
}
