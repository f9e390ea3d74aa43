package app.mapping

import trolley.checkout.TrolleyCookies as TrolleySummary
import com.alrato.database.feature.trolley.model.CachedTrolleyItem
import com.alrato.sdk.domain.core.product.Price
import com.alrato.sdk.domain.core.trolley.Trolley

/**
 * A null item counts as having no personalised message. A maximum length of zero or less also
 * means the item takes no message.
 */
fun CachedTrolleyItem?.hasPersonalisedMessage() =
    this != null && this.maxPersonalisedMessageLength > 0

/**
 * Maps [Trolley] to [TrolleySummary] - summary of the trolley order.
 *
 * @param slotBooked - true if the user has a slot booked
 * @param isEntertainingCollectionSlot - Entertaining related information flag
 */
fun Trolley.toTrolleySummary(
    slotBooked: Boolean,
    isEntertainingCollectionSlot: Boolean
) = TrolleySummary(
    orderId = orderId,
    isEmpty = items.isEmpty(),
    // Null if user is entertaining
    spendThresholdMet = isEntertainingCollectionSlot.takeUnless { it }
        ?.let { trolleyTotals?.minimumSpendThresholdMet },
    slotBooked = slotBooked,
    unavailableItemCount = trolleyTotals?.trolleyItemCounts?.hardConflicts ?: 0,
    incompleteOfferCount = items.flatMap { it.untriggeredPromotions.orEmpty() }.size,
    totalItemsCount = trolleyTotals?.trolleyItemCounts?.totalItemCounts ?: 0,
    totalOffersCount = items.flatMap { it.triggeredPromotions.orEmpty() }.size,
    value = Price(items.map { it.totalPrice?.amount ?: 0F }.sum())
)
