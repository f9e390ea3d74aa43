/*
 * Holds an older cached promotion shape with a type code, discount type, group size and nullable
 * hidden flag, without parcel support.
 */
package com.alrato.database.feature.product.model

import androidx.annotation.Keep

@Keep
data class CachedPromotionLegacy(
    val promotionDescription: String?,
    val promotionTypeCode: String?,
    val promotionExpiryDate: String?,
    val promotionId: String,
    val ralteZoPromotion: Boolean?,
    val promotionUnitPrice: CachedPrice?,
    val promotionalPricePerUnit: String?,
    val discountType: String?,
    val groupsSize: Int?,
    val hidden: Boolean?
)
