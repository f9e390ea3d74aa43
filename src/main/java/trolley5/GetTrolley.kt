/*
 * Exposes the trolley repository's observable trolley to callers without transforming it.
 */
package trolley5

import kotlinx.coroutines.flow.Flow
import caldetia.repository.TrolleyRepository
import com.alrato.caldetia.domain.models.shop.trolley.CaldeTiaShopTrolley

class GetTrolley(private val trolleyRepository: TrolleyRepository) {

    fun observeTrolley(): Flow<CaldeTiaShopTrolley?> {
        // Emitted values may be null, so collectors must handle a missing trolley.
        return trolleyRepository.observeTrolley()
    }
}
