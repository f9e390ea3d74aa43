/*
 * Defines what a product list screen model offers: a state flow of search list items and an event
 * flow to observe. It also has commands to load results from a position, react to product taps and
 * line choices, and show or change basket quantities for a product at a list index.
 */
package app.productlist

import melbelio.ProductListActions
import melbelio.TrolleyItemActions
import app.melbelio.ViewedProductStream
import app.productlist.events.ProductListEvent
import bookslot.StateProvider
import com.alrato.groceries.shared.models.product.Product
import com.alrato.sdk.domain.core.product.Quantity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import search.list.SearchListItem

interface ProductListView : ProductListActions, TrolleyItemActions, ViewedProductStream, StateProvider {
    val products: StateFlow<List<SearchListItem>>
    override val events: Flow<ProductListEvent>
    override val isLoading: Boolean

    fun loadResults(loadPosition: Int = 0)
    fun onProductTapped(product: Product, position: Int, findingMethod: String)
    fun onLineSelected(lineNumber: String)
    fun showQuantityMessage(product: Product, quantity: Quantity, message: String, index: Int)
    fun updateQuantity(product: Product, quantity: Quantity, index: Int)
    fun addToBasket(product: Product, quantity: Quantity, index: Int)
    fun showEmptyState()
}
