/*
 * Returns the repository's end-of-transaction barcode as Box.Full, or any thrown error as
 * Box.Empty.
 */
package app.shop.usecases

import app.result.Box
import com.alrato.caldetia.domain.models.shop.EndOfTransactionBarcode
import caldetia.repository.ShopRepository

class GetEndOfTransactionBarcodeUseCase(
    private val shopRepository: ShopRepository
) {

    @Suppress("TooGenericExceptionCaught")
    suspend fun getEndOfTransactionBarcode(): Box<EndOfTransactionBarcode?> {
        return try {
            // A null barcode is not treated as an error and comes back as Box.Full(null).
            Box.Full(shopRepository.getEndOfTransactionBarcode())
        } catch (e: Throwable) {
            Box.Empty(e)
        }
    }
}
