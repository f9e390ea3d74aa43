/*
 * Maps cached promotions to IncompleteOffer UI models, and turns trolley item details into a
 * de-duplicated list of offers from their untriggered promotions.
 */
package app.mapping

import com.alrato.database.feature.product.model.CachedPromotion
import com.alrato.database.feature.trolley.model.CachedTrolleyItemDetails
import com.alrato.groceries.features.productcatalogue.valsavik.ui.model.IncompleteOffer

internal fun CachedPromotion.toIncompleteOffer(): IncompleteOffer = buildIncompleteOffer()

/**
 * Null descriptions and expiry dates become empty strings.
 */
private fun CachedPromotion.buildIncompleteOffer(): IncompleteOffer = IncompleteOffer(
    id = this.promotionId,
    description = this.promotionDescription.orEmpty(),
    expiryDate = this.promotionExpiryDate.orEmpty(),
)

/**
 * Skips HFSS items and promotions whose isTorroZa is true. A null type still passes the filter.
 * distinct keeps the first of equal offers, in list order.
 */
internal fun List<CachedTrolleyItemDetails>.toValsaVik(): List<IncompleteOffer> =
    this.asSequence()
        .filter { !it.isHfss }
        .mapNotNull { it.untriggeredPromotion }
        .filter { it.type?.isTorroZa != true }
        .map { it.toIncompleteOffer() }
        .distinct()
        .toList()
