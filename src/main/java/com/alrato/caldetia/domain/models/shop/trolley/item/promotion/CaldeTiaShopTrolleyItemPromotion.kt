/*
 * Parcelable promotion attached to a trolley item, with an optional id, a description and a
 * triggered status.
 */
package com.alrato.caldetia.domain.models.shop.trolley.item.promotion

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CaldeTiaShopTrolleyItemPromotion(
    val id: String?,
    val description: String,
    val status: CaldeTiaShopTrolleyItemPromotionStatus,
) : Parcelable
