package app.barcode2

import android.graphics.Bitmap
import app.datetime.AppLocales
import app.dispatch.DispatcherProvider
import kotlinx.coroutines.withContext

class BarcodeCacheRepository(
    private val barcodeCache: BarcodeCache,
    private val helper: BarcodeRenderer,
    private val dispatcherProvider: DispatcherProvider,
) {

    suspend fun loadBarcode(barcodeRequest: BarcodeRequest): Bitmap {
        return withContext(dispatcherProvider.io()) {
            // Example: "AB-12", QR_CODE, 300, 300 gives key "ab12qrcode300300".
            val cacheKey = buildCacheKey(barcodeRequest)
            val cachedBitmap = barcodeCache.getBitmap(cacheKey)
            if (cachedBitmap != null) return@withContext cachedBitmap

            // On a miss, render and store the result so the next identical request is read from
            // disk.
            helper.render(barcodeRequest).also {
                barcodeCache.putBitmap(cacheKey, it)
            }
        }
    }

    fun clear() {
        barcodeCache.close()
    }

    // Lower-case alphanumeric key of at most 64 characters
    private fun buildCacheKey(barcodeRequest: BarcodeRequest): String =
        "${barcodeRequest.codeData}${barcodeRequest.format}${barcodeRequest.width}${barcodeRequest.height}"
            .filter { it.isLetterOrDigit() }.lowercase(AppLocales.usLocale).chunked(64).first()
}
