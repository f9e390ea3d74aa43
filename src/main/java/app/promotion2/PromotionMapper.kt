/*
 * Converts legacy cached promotions to CachedPromotion, classifying each one into a
 * CachedPromotionType from its discount type, group size, type code and id. The type is stored by
 * its enum name.
 */
package app.promotion2

import com.alrato.database.feature.product.model.CachedPromotion
import com.alrato.database.feature.product.model.CachedPromotionLegacy
import com.alrato.database.feature.product.model.CachedPromotionType

/**
 * Type codes that classify a promotion as a reduced-price offer.
 */
private val reducedPriceTypes = listOf("BHP", "FER", "HP", "NLP", "POF", "RTC", "S13", "WN", "WRR")

private val String.isReducedPriceType: Boolean
    get() = this in reducedPriceTypes

fun CachedPromotionLegacy.toCachedPromotion(): CachedPromotion {
    return CachedPromotion(
        promotionDescription = promotionDescription,
        promotionExpiryDate = promotionExpiryDate,
        promotionId = promotionId,
        ralteZoPromotion = ralteZoPromotion,
        promotionUnitPrice = promotionUnitPrice,
        promotionalPricePerUnit = promotionalPricePerUnit,
        promotionType = toPromotionType(
            discountType = discountType.orEmpty(),
            groupsSize = groupsSize ?: 0,
            promotionTypeCode = promotionTypeCode.orEmpty(),
            promotionId = promotionId
        ).name,
        hidden = hidden ?: false,
    )
}

fun toPromotionType(
    discountType: String,
    groupsSize: Int,
    promotionTypeCode: String,
    promotionId: String
): CachedPromotionType {
    // Branches are tried in order and the first match wins. TOTAL_PRICE with groupsSize 2 and code
    // WMX gives MEAL_DEAL, while groupsSize 1 with WMX gives WINE_PROMOTION.
    return when {
        discountType == "TOTAL_PRICE" && groupsSize > 1 -> CachedPromotionType.MEAL_DEAL
        promotionTypeCode == "WMX" -> CachedPromotionType.WINE_PROMOTION
        promotionTypeCode.isReducedPriceType -> CachedPromotionType.REDUCED_PRICE_OFFER
        discountType == "INT" -> CachedPromotionType.INTRODUCTORY_OFFER
        promotionId == "101" -> CachedPromotionType.WINE_OLD_PROMOTION
        else -> CachedPromotionType.GENERIC
    }
}
