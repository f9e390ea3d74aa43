/*
 * One cached trolley line, tied to its trolley by trolleyId; price and promotion default to null
 * when absent, while quantity must always be given.
 */
package com.alrato.database.feature.caldetia.model

import androidx.annotation.Keep

@Keep
data class CachedCaldeTiaShopTrolleyItem(
    val internalId: String,
    val itemId: Int,
    val ean: String,
    val trolleyId: String,
    val lineNumber: String,
    val title: String,
    val price: CachedCaldeTiaShopTrolleyItemPrice? = null,
    val smallImageUrl: String,
    val quantity: CachedCaldeTiaShopTrolleyItemQuantity,
    val promotion: CachedCaldeTiaShopTrolleyItemPromotion? = null,
    val productType: String,
    val barcodeFormat: String
)
