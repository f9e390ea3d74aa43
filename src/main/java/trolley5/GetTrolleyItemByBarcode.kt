/*
 * Looks up one trolley item by barcode in a single snapshot of the repository's trolley stream.
 */
package trolley5

import kotlinx.coroutines.flow.first
import caldetia.repository.TrolleyRepository
import com.alrato.caldetia.domain.models.shop.trolley.item.CaldeTiaShopTrolleyItem
import com.alrato.caldetia.domain.models.shop.trolley.item.barcode.CaldeTiaBarcode

class GetTrolleyItemByBarcode(private val trolleyRepository: TrolleyRepository) {

    /**
     * first() suspends until the flow emits once and then stops collecting. A null trolley, null
     * items or no match all give null, and with duplicate barcodes the earliest item wins.
     */
    suspend fun findItem(barcode: CaldeTiaBarcode): CaldeTiaShopTrolleyItem? =
        trolleyRepository
            .observeTrolley()
            .first()
            ?.items
            ?.firstOrNull { it.barcode == barcode }
}
