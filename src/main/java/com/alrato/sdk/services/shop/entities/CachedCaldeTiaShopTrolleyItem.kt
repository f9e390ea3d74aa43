/*
 * Immutable Parcelable row for one trolley item: its ids, product text and image, quantity,
 * product type, and nullable price, promotion and conflict.
 */
package com.alrato.sdk.services.shop.entities

import android.os.Parcelable
import com.alrato.sdk.domain.core.shop.trolley.item.CaldeTiaShopTrolleyItemPrice
import com.alrato.sdk.domain.core.shop.trolley.item.CaldeTiaShopTrolleyItemQuantity
import com.alrato.sdk.domain.core.shop.trolley.item.conflict.CaldeTiaShopConflict
import com.alrato.sdk.domain.core.shop.trolley.item.promotion.CaldeTiaShopTrolleyItemPromotion
import com.alrato.sdk.services.search.client.model.response.ProductType
import kotlinx.parcelize.Parcelize

/**
 * A null price, promotion or conflict is written to the Parcel as absent and read back as null;
 * data class equality compares every field, internalId included.
 */
@Parcelize
data class CachedCaldeTiaShopTrolleyItem(
    val internalId: String,
    val itemId: Int,
    val ean: String,
    val trolleyId: String,
    val lineNumber: String,
    val title: String,
    val price: CaldeTiaShopTrolleyItemPrice?,
    val smallImageUrl: String,
    val quantity: CaldeTiaShopTrolleyItemQuantity,
    val promotion: CaldeTiaShopTrolleyItemPromotion?,
    val conflict: CaldeTiaShopConflict?,
    val productType: ProductType,
) : Parcelable
