package app.promotion

import com.alrato.database.feature.product.model.CachedPromotionType

/**
 * Decides whether a promotion can be shown: it needs an id, and a wine promotion needs the
 * wine-promotion toggle on.
 */
class PromotionHelper {

    fun isAvailable(
        promotionId: String,
        promotionType: CachedPromotionType,
        isWinePromotionEnabled: Boolean,
    ): Boolean = promotionId.isNotBlank() && (!promotionType.isWinePromotion || isWinePromotionEnabled)
}
