/*
 * Maps each cached trolley-with-items record to a domain trolley and emits it to the wrapped
 * collector.
 */
package app.caldetia.shop

import app.caldetia.mapping.toCaldeTiaShopTrolley
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopTrolleyWithItems
import com.alrato.caldetia.domain.models.shop.trolley.CaldeTiaShopTrolley
import kotlinx.coroutines.flow.FlowCollector

internal class TrolleyItemsCollector(
    private val collector: FlowCollector<CaldeTiaShopTrolley?>,
) : FlowCollector<CachedCaldeTiaShopTrolleyWithItems?> {

    override suspend fun emit(value: CachedCaldeTiaShopTrolleyWithItems?) {
        // A null record stays null and is still emitted downstream.
        val mapped = value?.toCaldeTiaShopTrolley()

        collector.emit(mapped)
    }
}
