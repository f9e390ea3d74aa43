/*
 * Holds the fields PromotionNavigator reads to choose a destination and fill its arguments.
 */
package app.promotion.navigation

import com.alrato.database.feature.product.model.CachedPromotionType

data class PromotionData(
    val lineNumber: String,
    val promotionId: String,
    val g2CategoryId: String?,
    val promotionDescription: String?,
    val promotionExpiryDate: String?,
    val promotionType: CachedPromotionType?
)
