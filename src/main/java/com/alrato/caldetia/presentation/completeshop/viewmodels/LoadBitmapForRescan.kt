/*
 * Builds a rescan QR bitmap for a shop status, using the view model's customer id and QR
 * generator, or gives null when the status has no rescan id.
 */
package com.alrato.caldetia.presentation.completeshop.viewmodels

import android.graphics.Bitmap
import com.alrato.caldetia.domain.models.shop.CaldeTiaShopStatusInfo

private class LoadBitmapForRescan(
    private val info: CaldeTiaShopStatusInfo,
    private val model: CompleteShopViewModel,
    private val branchId: String,
    private val shopId: String
) {
    /**
     * The customer id is fetched only when a rescan id exists.
     */
    suspend fun loadBitmap(count: Int): Bitmap? = info.rescanId?.let {
        val customerId = model.customerIdProvider()
        model.generateQrCode(
            branchId = branchId,
            customerId = customerId,
            shopId = shopId,
            rescanId = it,
            count = count
        )
    }
}
