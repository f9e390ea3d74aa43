/*
 * Exposes a flow of cached trolley records, possibly null, as a flow of domain trolleys, sending
 * every upstream value through TrolleyItemsCollector.
 */
package app.caldetia.shop

import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopTrolleyWithItems
import com.alrato.caldetia.domain.models.shop.trolley.CaldeTiaShopTrolley
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class TrolleyFlow(
    private val flow: Flow<CachedCaldeTiaShopTrolleyWithItems?>,
) : Flow<CaldeTiaShopTrolley?> {

    override suspend fun collect(collector: FlowCollector<CaldeTiaShopTrolley?>) {
        flow.collect(TrolleyItemsCollector(collector))
    }
}
