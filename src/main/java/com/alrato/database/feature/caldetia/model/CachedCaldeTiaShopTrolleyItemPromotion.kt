/*
 * Holds a promotion's description and status; only its id may be null.
 */
package com.alrato.database.feature.caldetia.model

import androidx.annotation.Keep

@Keep
data class CachedCaldeTiaShopTrolleyItemPromotion(
    val id: String?,
    val description: String,
    val status: String
)
