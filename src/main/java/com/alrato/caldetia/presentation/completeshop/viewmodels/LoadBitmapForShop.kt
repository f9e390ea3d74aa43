/*
 * Produces a QR bitmap for a shop through the view model's generator. When the shop has no rescan
 * id, it records a shop update for the branch and returns null.
 */
package com.alrato.caldetia.presentation.completeshop.viewmodels

import android.graphics.Bitmap
import com.alrato.caldetia.domain.models.shop.CaldeTiaShop
import tb0.ShopRequest

private class LoadBitmapForShop(
    private val shop: CaldeTiaShop,
    private val model: CompleteShopViewModel
) {
    suspend fun loadBitmap(count: Int): Bitmap? {
        // Copied to a local so the null check smart-casts it to non-null for generateQrCode.
        val rescanId = shop.rescanId

        if (rescanId == null) {
            model.newRelicRecorder.updateShop(ShopRequest(shop.branchId))
            return null
        }

        val customerId = model.customerIdProvider()
        return model.generateQrCode(
            branchId = shop.branchId,
            customerId = customerId,
            shopId = shop.shopId,
            rescanId = rescanId,
            count = count
        )
    }
}
