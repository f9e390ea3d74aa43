/*
 * Parcelable promotion of a trolley item: nullable id, description, and status (type aliased as
 * PromotionStatus).
 */
package com.alrato.sdk.domain.core.shop.trolley.item.promotion

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.alrato.caldetia.domain.models.shop.trolley.item.promotion.CaldeTiaShopTrolleyItemPromotionStatus as PromotionStatus

/**
 * Data class: equality and copy use all three fields.
 */
@Parcelize
data class CaldeTiaShopTrolleyItemPromotion(
    val id: String?,
    val description: String,
    val status: PromotionStatus
) : Parcelable {
    companion object {
        /**
         * Mirrors the constructor argument for argument; a null id passes through.
         */
        fun create(
            promotionId: String?,
            promotionDescription: String,
            promotionStatus: PromotionStatus
        ) = CaldeTiaShopTrolleyItemPromotion(
            promotionId,
            promotionDescription,
            promotionStatus
        )
    }
}
