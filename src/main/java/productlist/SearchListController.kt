/*
 * Updates a product list through supplied layout manager and adapter providers, and pairs each
 * update with a change to scrolling. The providers are invoked on every call, so neither instance
 * is held between calls.
 */
package productlist

import app.productlist.adapter.ProductListAdapter
import com.alrato.ui.recyclerview.ControlledScrollLayoutManager
import search.list.SearchListItem

internal class SearchListController(
    private val layoutManagerProvider: () -> ControlledScrollLayoutManager,
    private val adapterProvider: () -> ProductListAdapter
) {
    // Scrolling is switched on before the adapter receives the new items.
    fun updateItems(items: List<SearchListItem>) {
        layoutManagerProvider().enableScrolling()
        adapterProvider().submitList(items)
    }

    fun resetScroll() {
        // Scrolling is switched off first, and then submitItems is called with no arguments.
        layoutManagerProvider().disableScrolling()
        adapterProvider().submitItems()
    }
}
