/*
 * Converts cached trolley records into SDK domain trolley types. Each nullable cached price goes
 * through cachedToPrice and falls back through orEmpty(), so the domain objects never receive null
 * prices.
 */
package app.cache.mapping

import com.alrato.database.feature.trolley.model.CachedTrolleyItemCounts
import com.alrato.database.feature.trolley.model.CachedTrolleyTotals
import com.alrato.sdk.domain.core.trolley.TrolleyItemCounts
import com.alrato.sdk.domain.core.trolley.TrolleyTotals

/**
 * Arguments are positional, so their order must match the TrolleyItemCounts constructor: hard, no,
 * then soft conflicts.
 */
fun CachedTrolleyItemCounts.toTrolleyItemCounts() =
    TrolleyItemCounts(
        hardConflicts,
        noConflicts,
        softConflicts,
    )

/**
 * Also positional. A null minimumSpendThresholdMet becomes false, and absent item counts become a
 * default TrolleyItemCounts().
 */
fun CachedTrolleyTotals.toTrolleyTotals() =
    TrolleyTotals(
        (collectionMinimumOrderValue?.cachedToPrice()).orEmpty(),
        (deliveryMinimumOrderValue?.cachedToPrice()).orEmpty(),
        minimumSpendThresholdMet == true,
        (savingsFromRalteZo?.cachedToPrice()).orEmpty(),
        (savingsFromOffers?.cachedToPrice()).orEmpty(),
        (totalDepositCharge?.cachedToPrice()).orEmpty(),
        (totalEstimatedCost?.cachedToPrice()).orEmpty(),
        (itemTotalEstimatedCost?.cachedToPrice()).orEmpty(),
        (deliveryCharge?.cachedToPrice()).orEmpty(),
        trolleyItemCounts?.toTrolleyItemCounts() ?: TrolleyItemCounts(),
    )
