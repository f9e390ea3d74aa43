/*
 * Loads barcode bitmaps through the cache repository and turns the outcome into a BarcodeResult:
 * any throwable from loadBarcode becomes Unavailable instead of propagating. clearCache just
 * forwards to the repository.
 */
package caldetia.barcode

import app.barcode2.BarcodeCacheRepository
import app.barcode2.BarcodeRequest
import app.result.Box

class BarcodeImageUseCase(private val barcodeRepository: BarcodeCacheRepository) {

    fun clearCache() {
        barcodeRepository.clear()
    }

    suspend fun loadBarcodeImage(barcodeRequest: BarcodeRequest): BarcodeResult {
        val result = try {
            Box.Full(barcodeRepository.loadBarcode(barcodeRequest))
        } catch (throwable: Throwable) {
            Box.Empty(throwable)
        }

        return when (result) {
            is Box.Full -> BarcodeResult.Success(result.value)
            is Box.Empty -> BarcodeResult.Unavailable
        }
    }
}
