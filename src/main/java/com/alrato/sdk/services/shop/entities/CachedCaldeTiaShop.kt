/*
 * Immutable Parcelable snapshot of a shop: its ids, customer number, optional rescan type and
 * transaction id, and status.
 */
package com.alrato.sdk.services.shop.entities

import android.os.Parcelable
import com.alrato.sdk.domain.core.shop.RescanType
import com.alrato.caldetia.domain.models.shop.CaldeTiaShopStatus as ShopStatus
import kotlinx.parcelize.Parcelize

/**
 * Parcel code is generated from the constructor properties.
 */
@Parcelize
data class CachedCaldeTiaShop(
    val shopId: String,
    val branchId: String,
    val customerId: Int,
    val rescanType: RescanType?,
    val transactionId: String?,
    val showOccasionalRescanMessage: Boolean,
    val shopStatus: ShopStatus,
) : Parcelable
