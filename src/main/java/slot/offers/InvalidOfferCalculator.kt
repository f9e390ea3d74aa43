/*
 * Works out which trolley offers become invalid over a slot date range. The main path compares the
 * promotions priced on the range's start date with those priced on its end date, and reports any
 * promotion present at the start that is gone by the end. A fallback path uses only the cached
 * promotion expiry dates from trolley item details. Both paths return InvalidOffer entries keyed
 * by product line number.
 */
package slot.offers

import app.extensions.DateFormatter
import branch.search.DateRange
import com.alrato.database.feature.trolley.model.CachedTrolleyItem
import com.alrato.database.feature.trolley.model.CachedTrolleyItemDetails
import com.alrato.groceries.features.bookslot.pick.fragments.model.InvalidOffer
import com.alrato.groceries.features.bookslot.pick.fragments.model.InvalidOfferReason
import com.alrato.sdk.domain.core.pricing.PriceBreakdown
import com.alrato.sdk.domain.core.pricing.property.PriceBreakdownPricedProduct
import com.alrato.sdk.domain.core.pricing.property.PriceBreakdownPromotion
import java.time.LocalDate

/**
 * In the fallback, each item whose cached promotion expired before the range end is reported as
 * Expired, and items without a trolley item are dropped.
 */
internal fun List<CachedTrolleyItemDetails>.expiredOffers(interval: DateRange): List<InvalidOffer> {
    return filterExpired(interval.endDate)
        .lineNumbers
        .map { InvalidOffer(it, InvalidOfferReason.Expired) }
}

internal fun List<PriceBreakdown>.invalidPromotionOffers(interval: DateRange): List<InvalidOffer> {
    // Throws IllegalStateException if no breakdown is dated exactly on the start date or exactly
    // on the end date.
    val original = checkNotNull(this.findBreakdown(interval.startDate)).pricedProducts.byLineNumber
    val updated = checkNotNull(this.findBreakdown(interval.endDate)).pricedProducts.byLineNumber

    return updated.mapNotNull { (lineNumber, currentPromotions) ->
        val originalPromotions = original[lineNumber]

        if (originalPromotions == null) {
            // Product has no start date breakdown, so no offer to invalidate
            return@mapNotNull null
        }

        // Only the first start-date promotion missing at the end date is reported, so each product
        // yields at most one InvalidOffer.
        val invalidOfferPromotion = originalPromotions.firstNotNullOfOrNull { offer ->
            if (offer !in currentPromotions) offer else null
        } ?: return@mapNotNull null

        // A vanished promotion that starts after the range end is reported as NotStarted with its
        // start date; any other vanished promotion counts as Expired.
        val reason = when {
            invalidOfferPromotion.startsAfter(interval.endDate) ->
                InvalidOfferReason.NotStarted(invalidOfferPromotion.startDate)
            else -> InvalidOfferReason.Expired
        }

        InvalidOffer(
            productLineNumber = lineNumber,
            reason = reason
        )
    }
}

private val List<PriceBreakdownPricedProduct>.byLineNumber: Map<String, List<PriceBreakdownPromotion>>
    get() = associate { it.lineNumber to it.triggeredPromotions }

/**
 * Items with a missing or unparseable expiry are left out. Because isAfter is strict, an expiry
 * equal to the date does not count as expired.
 */
private fun List<CachedTrolleyItemDetails>.filterExpired(date: LocalDate): List<CachedTrolleyItemDetails> {
    return filter {
        val expiryString = it.promotionExpiryDate ?: return@filter false
        val expiry = DateFormatter.parseDate(expiryString) ?: return@filter false
        date.isAfter(expiry)
    }
}

private fun List<PriceBreakdown>.findBreakdown(date: LocalDate) = find { it.date == date }
internal fun List<CachedTrolleyItemDetails>.trolleyItems(): List<CachedTrolleyItem> = mapNotNull { it.trolleyItem }
private val List<CachedTrolleyItemDetails>.lineNumbers: List<String> get() = mapNotNull { it.trolleyItem?.lineNumber }
