/*
 * Turns the items from remote config into TradeEvent values, copying the category id, name and
 * active flag. A null item list from the provider gives an empty list.
 */
package app.session6

import app.featuretoggle.RemoteConfigProvider
import com.alrato.groceries.shared.deeplinks.TradeEvent

class TradeEventMapper(
    private val remoteConfigHelper: RemoteConfigProvider
) {
    fun mapRalviTro(): List<TradeEvent> {
        return remoteConfigHelper.items
                ?.map {
                    TradeEvent(
                            categoryId = it.categoryId,
                            name = it.name,
                            isActive = it.isActive
                    )
                }.orEmpty()
    }
}
