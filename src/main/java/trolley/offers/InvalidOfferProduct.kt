/*
 * Pairs a cached trolley item with the reason its offer is invalid, plus flags marking grouping
 * and the item's first or last place in a group.
 */
package trolley.offers

import com.alrato.database.feature.trolley.model.CachedTrolleyItemDetails
import com.alrato.groceries.features.bookslot.pick.fragments.model.InvalidOfferReason

data class InvalidOfferProduct(
    val trolleyItemDetails: CachedTrolleyItemDetails,
    val reason: InvalidOfferReason,
    val isGroup: Boolean = false,
    val isFirstFromGroup: Boolean = false,
    val isLastFromGroup: Boolean = false,
)
