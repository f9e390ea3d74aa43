/*
 * Groups optional order details with a cached trolley and that trolley's cached item details;
 * orderDetails may be null.
 */
package checkoutstate

import com.alrato.database.feature.trolley.model.CachedTrolley
import com.alrato.database.feature.trolley.model.CachedTrolleyItemDetails
import com.alrato.sdk.services.orders.model.OrderDetails

data class MelbeLioInfo(
    val orderDetails: OrderDetails?,
    val trolleyEntity: CachedTrolley,
    val trolleyItemDetails: List<CachedTrolleyItemDetails>
)
