/*
 * Pairs a Float amount with a UnitOfMeasure; @Parcelize generates the Parcelable implementation
 * for it.
 */
package com.alrato.sdk.caldetia.services.shop.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.alrato.groceries.shared.models.product.UnitOfMeasure

@Parcelize
data class CachedCaldeTiaShopTrolleyItemQuantity(
  val amount: Float,
  val uom: UnitOfMeasure
) : Parcelable
