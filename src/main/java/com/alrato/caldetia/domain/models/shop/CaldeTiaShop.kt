/*
 * Bundles one shop session's identifiers, trolley and status into a Parcelable value; whether it
 * can be restored depends only on its status.
 */
package com.alrato.caldetia.domain.models.shop

import android.os.Parcelable

import com.alrato.caldetia.domain.models.shop.trolley.CaldeTiaShopTrolley
import kotlinx.parcelize.Parcelize

@Parcelize
data class CaldeTiaShop(
    val shopId: ShopId,
    val branchId: BranchId,
    val trolley: CaldeTiaShopTrolley,
    val transactionId: TransactionId?,
    val rescanId: RescanId?,
    val shopStatus: CaldeTiaShopStatus
): Parcelable {
    /**
     * Delegates to the status, so this is true only while scanning, paying or pending a rescan.
     */
    fun isRestorable() = shopStatus.isRestorable()
}
