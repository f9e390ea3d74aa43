package trolley.checkout

import com.alrato.sdk.domain.core.product.Price

/**
 * @property orderId the order id
 * @property isEmpty If the cart contains no items
 * @property spendThresholdMet if the cart value is above the spend threshold; may be null
 * @property slotBooked if a slot is booked in
 * @property unavailableItemCount number of items that are no longer available
 * @property incompleteOfferCount number of offers applied to products that will not resolve
 *
 * @property totalItemsCount Number of items
 * @property totalOffersCount Number of offers in the cart
 *
 * @property value the total value of the cart
 */
data class TrolleyCookies(
        val orderId: String,
        val isEmpty: Boolean,
        val spendThresholdMet: Boolean?,
        val slotBooked: Boolean,
        val unavailableItemCount: Int,
        val incompleteOfferCount: Int,
        val totalItemsCount: Int,
        val totalOffersCount: Int,
        val value: Price
)
