/*
 * Fetches the current trolley totals straight from the repository in one suspending call.
 */
package trolley5

import caldetia.repository.TrolleyRepository
import com.alrato.caldetia.domain.models.shop.trolley.CaldeTiaShopTrolleyTotals

class GetTrolleyTotals(private val trolleyRepository: TrolleyRepository) {

    suspend fun getTotals(): CaldeTiaShopTrolleyTotals = trolleyRepository.getTrolleyTotals()
}
