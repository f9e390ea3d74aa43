/*
 * Immutable screen state holding a loading flag, an optional error, the trolley price, the tab
 * selection and the product items; the defaults describe an idle, empty screen.
 */
package app.torroza.state

import com.alrato.sdk.domain.core.product.Price
import app.caldetia.errors.CaldeTiaError
import app.persistent.PersistentList
import app.persistent.emptyPersistentList
import search.list.SearchListItem

data class TorroZaViewState(
    val isLoading: Boolean = false,
    val error: CaldeTiaError? = null,
    val trolleyValue: Price = Price(),
    val selectedTabIndex: Int = 0,
    val tabs: PersistentList<GroupTab> = emptyPersistentList(),
    val products: PersistentList<SearchListItem> = emptyPersistentList(),
) {
    /**
     * Set once per instance from the constructor values and left out of equals, as is hasTabs.
     */
    val hasError: Boolean = error != null
    val hasTabs: Boolean = tabs.isNotEmpty()
}
