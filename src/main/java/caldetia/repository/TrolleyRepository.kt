/*
 * Declares the trolley contract as two Flow streams, one of whole trolley state and one of
 * separate events. Suspend calls set the trolley intention, read totals, sync the cache and clear
 * checkout details.
 */
package caldetia.repository

import kotlinx.coroutines.flow.Flow
import com.alrato.caldetia.domain.models.shop.CaldeTiaTrolleyEvent
import com.alrato.caldetia.domain.models.shop.TrolleyIntention
import com.alrato.caldetia.domain.models.shop.trolley.CaldeTiaShopTrolley
import com.alrato.caldetia.domain.models.shop.trolley.CaldeTiaShopTrolleyTotals

interface TrolleyRepository {

    suspend fun clearCheckoutDetails()

    fun observeTrolley(): Flow<CaldeTiaShopTrolley>

    suspend fun setTrolleyIntention(intention: TrolleyIntention)

    fun observeTrolleyEvents(): Flow<CaldeTiaTrolleyEvent>

    suspend fun getTrolleyTotals(): CaldeTiaShopTrolleyTotals

    suspend fun syncTrolleyCache()
}
