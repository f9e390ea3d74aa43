/*
 * Gives a voucher details screen a display title, built once from saved state, and renders
 * CODE_128 barcode bitmaps on a dispatcher supplied from outside. Errors are logged through the
 * delegated TagLogger.
 */
package com.alrato.groceries.features.voucherwallet.activities.viewmodels

import android.graphics.Bitmap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.google.zxing.BarcodeFormat
import com.alrato.groceries.features.voucherwallet.activities.VoucherDetailsActions
import com.alrato.groceries.common.text.normalise
import com.alrato.groceries.common.logging.TagLogger
import shared.library.barcode.generator.BarcodeHelper
import shared.library.barcode.generator.BarcodeRequest
import shared.library.core.infrastructure.dispatchers.DispatcherProvider
import shared.library.core.infrastructure.logging.EventLogger
import kotlinx.coroutines.withContext

class VoucherDetailsActivityViewModel (
    savedStateHandle: SavedStateHandle,
    private val barcodeHelper: BarcodeHelper,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel(), VoucherDetailsActions, EventLogger by TagLogger("VoucherDetailsActivityViewModel") {

    /**
     * The name is read as a String, with an absent name turned into an empty string before
     * normalising. The size is read untyped and appended in its string form with no separator.
     */
    private val title: String = savedStateHandle.get<String>("PRODUCT_NAME").orEmpty().normalise() + savedStateHandle.get<Any?>("PRODUCT_SIZE")

    // Returns null when the barcode cannot be generated
    override suspend fun generateBarcode(content: String, width: Int, height: Int): Bitmap? {
        // The encoding runs on the provided dispatcher, and the bitmap is handed back to the
        // caller's context.
        return withContext(dispatcherProvider.dispatcher) {
            try {
                barcodeHelper.encode(BarcodeRequest(content, BarcodeFormat.CODE_128, width, height))
            } catch (thr: Throwable) {
                logError(thr = thr, text = "\uD83D\uDCA5 Barcode generation failed \uD83D\uDCA5")
                null
            }
        }
    }

    /**
     * Returns the value computed at construction, so later saved-state changes are not reflected.
     */
    override fun getTitle(): String = title

    companion object

}
