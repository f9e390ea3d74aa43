/*
 * Bundles savings, estimated cost and item count into a Parcelable value; @Parcelize generates its
 * Parcel code.
 */
package com.alrato.sdk.caldetia.services.shop.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CachedCaldeTiaShopTrolleyTotals(
  val savings: CachedCaldeTiaShopTrolleyItemPrice,
  val totalEstimatedCost: CachedCaldeTiaShopTrolleyItemPrice,
  val numberOfItems: Int
) : Parcelable
