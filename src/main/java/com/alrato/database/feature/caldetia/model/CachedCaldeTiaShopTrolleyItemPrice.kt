/*
 * Holds a Float amount with its currency code; @Keep stops shrinkers removing or renaming it.
 */
package com.alrato.database.feature.caldetia.model

import androidx.annotation.Keep

@Keep
data class CachedCaldeTiaShopTrolleyItemPrice(
    val amount: Float,
    val currencyCode: String
)
