/*
 * Returns a barcode bitmap for a request, reading the disk cache first and rendering and storing a
 * new bitmap only on a miss. The cache key is a SHA-256 hex digest of the format, size and data,
 * so requests that differ in any of these get separate entries. clear closes the underlying cache.
 */
package app.barcode2

import android.graphics.Bitmap
import app.datetime.AppLocales
import app.dispatch.DispatcherProvider
import kotlinx.coroutines.withContext
import java.security.MessageDigest

class BarcodeCacheRepository(
    private val barcodeCache: BarcodeCache,
    private val helper: BarcodeRenderer,
    private val dispatcherProvider: DispatcherProvider,
) {

    suspend fun loadBarcode(barcodeRequest: BarcodeRequest): Bitmap {
        // Cache reads and rendering both run on the IO dispatcher, which keeps this work off the
        // main thread.
        return withContext(dispatcherProvider.io()) {
            // Example: "AB-12", QR_CODE, 300, 300 gives the hex SHA-256 of "QR_CODE|300|300|AB-12".
            val cacheKey = buildCacheKey(barcodeRequest)
            val cachedBitmap = barcodeCache.getBitmap(cacheKey)
            if (cachedBitmap != null) return@withContext cachedBitmap

            helper.render(barcodeRequest).also {
                // The new bitmap is written to the cache before it is returned, so the next
                // identical request is a hit.
                barcodeCache.putBitmap(cacheKey, it)
            }
        }
    }

    fun clear() {
        barcodeCache.close()
    }

    // Lower-case alphanumeric key of at most 64 characters
    private fun buildCacheKey(barcodeRequest: BarcodeRequest): String =
        MessageDigest.getInstance("SHA-256")
            .digest(
                "${barcodeRequest.format}|${barcodeRequest.width}|${barcodeRequest.height}|${barcodeRequest.codeData}"
                    .toByteArray(Charsets.UTF_8)
            )
            .joinToString("") { "%02x".format(AppLocales.usLocale, it.toInt() and 0xff) }
}
