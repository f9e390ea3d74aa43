/*
 * Immutable Parcelable record pairing a trolley id with a shop id and its totals.
 */
package com.alrato.sdk.services.shop.entities

import android.os.Parcelable
import com.alrato.sdk.domain.core.shop.trolley.CaldeTiaShopTrolleyTotals
import kotlinx.parcelize.Parcelize

/**
 * The totals type must itself be parcelable for the generated code.
 */
@Parcelize
data class CachedCaldeTiaShopTrolley(
    val trolleyId: String,
    val shopId: String,
    val totals: CaldeTiaShopTrolleyTotals,
) : Parcelable
