/*
 * Converts promotions from a GraphQL trolley fragment and from two search-service models into
 * CachedPromotion records. Each mapper classifies the promotion through promotionType and stores
 * the enum's name rather than the enum itself. Before classification, a missing discount type or
 * type code becomes an empty string and missing groups count as zero. Only the two search-service
 * mappers read a hidden flag; the trolley mapper always stores false.
 */
package app.cache.mapping

import app.extensions.intOrZero
import app.trolley.mapping2.toCachedPrice
import com.alrato.database.feature.product.model.CachedPromotion
import com.alrato.database.feature.product.model.CachedPromotionType
import com.alrato.sdk.graphql.fragment.TrolleyProductPromotion
import com.alrato.sdk.services.search.client.model.RemotePromotionInformation
import com.alrato.sdk.services.search.client.model.response.RemotePromotion

/**
 * Membership is an exact, case-sensitive match on the whole promotion type code.
 */
private val REDUCED_PRICE_CODES = listOf("BHP", "FER", "HP", "NLP", "POF", "RTC", "S13", "WN", "WRR")

private fun isReducedPriceCode(promotionType: String): Boolean = REDUCED_PRICE_CODES.contains(promotionType)

/**
 * promotionId goes through toString both for storage and for classification, so the "101"
 * comparison in promotionType sees its string form.
 */
fun TrolleyProductPromotion.toCachedPromotion(): CachedPromotion =
    CachedPromotion(
        promotionDescription.orEmpty(),
        promotionExpiryDate,
        promotionId.toString(),
        ralteZoPromotion,
        promotionUnitPrice?.trolleyPrice?.toCachedPrice(),
        promotionalPricePerUnit,
        promotionType(
            discount?.type.orEmpty(),
            groups?.size.intOrZero(),
            promotionTypeCode ?: "",
            promotionId.toString(),
        ).name,
        false,
    )

fun RemotePromotionInformation.fromPromotionInformation() =
    CachedPromotion(
        promotionDescription.orEmpty(),
        promotionExpiryDate,
        promotionId,
        ralteZoPromotion,
        promotionUnitPrice?.toCachedPrice(),
        promotionalPricePerUnit,
        promotionType(
            discount?.type.orEmpty(),
            groups?.size.intOrZero(),
            promotionTypeCode.orEmpty(),
            promotionId,
        ).name,
        hidden ?: false,
    )

fun RemotePromotion.fromPromotion(): CachedPromotion =
    CachedPromotion(
        promotionDescription,
        promotionExpiryDate,
        promotionId,
        ralteZoPromotion,
        promotionUnitPrice?.toCachedPrice(),
        promotionalPricePerUnit,
        promotionType(
            discount?.type.orEmpty(),
            groups?.size.intOrZero(),
            promotionTypeCode.orEmpty(),
            promotionId,
        ).name,
        hidden ?: false,
    )

/**
 * The branches are checked in order and the first match wins. For example, discount "TOTAL_PRICE"
 * with 2 groups and type code "WMX" gives MEAL_DEAL, not WINE_PROMOTION.
 */
fun promotionType(
    discountType: String,
    groupsSize: Int,
    promotionTypeCode: String,
    promotionId: String,
): CachedPromotionType =
    when {
        // Both conditions must hold: "TOTAL_PRICE" with only 1 group, or with no groups (counted
        // as 0), falls through to the later checks.
        discountType == "TOTAL_PRICE" && groupsSize > 1 -> CachedPromotionType.MEAL_DEAL
        promotionTypeCode == "WMX" -> CachedPromotionType.WINE_PROMOTION
        // An empty type code, which is what a null code becomes, is not in the list, so it falls
        // through to the later checks.
        isReducedPriceCode(promotionTypeCode) -> CachedPromotionType.REDUCED_PRICE_OFFER
        discountType == "INT" -> CachedPromotionType.INTRODUCTORY_OFFER
        promotionId == "101" -> CachedPromotionType.WINE_OLD_PROMOTION
        else -> CachedPromotionType.GENERIC
    }
