package app.mapping

import checkout.TrolleySummary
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
    trolleyIsEmpty = items.isEmpty(),
    // Null if user is entertaining
    underThreshold = isEntertainingCollectionSlot.takeUnless { it }
        ?.let { trolleyTotals?.minimumSpendThresholdMet },
    slotBooked = slotBooked,
    hardConflictCount = trolleyTotals?.trolleyItemCounts?.hardConflicts ?: 0,
    incompleteOfferCount = items.flatMap { it.untriggeredPromotions.orEmpty() }.size,
    itemCount = trolleyTotals?.trolleyItemCounts?.totalItemCounts ?: 0,
    specialOfferCount = items.flatMap { it.triggeredPromotions.orEmpty() }.size,
    subTotal = Price(items.map { it.totalPrice?.amount ?: 0F }.sum())
)
