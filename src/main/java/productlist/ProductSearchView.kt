/*
 * Declares what a product search screen provides and accepts. Results, tags, subcategories and
 * paging come out as observable streams. Basket, note and selection actions come in with the
 * product, its quantity and its list index. Loading is driven by search, refresh and loadMore.
 */
package productlist

import SA.E_2
import SA.O_2
import app.melbelio.ViewedProductStream
import app.search.filter.ScreenAction
import app.utils.Optional
import melbelio.ProductListActions
import com.alrato.groceries.features.search.activities.adapter.model.SelectableSearchTag
import com.alrato.groceries.shared.models.product.Product
import com.alrato.sdk.domain.core.product.Quantity
import com.alrato.sdk.services.search.model.SearchParams
import androidx.lifecycle.LiveData
import app.category4.UiCategory
import search.screen.SearchScreen

interface ProductSearchView<P : SearchParams> : ProductListActions, ViewedProductStream, AuthService {

    fun setProgressVisible(isVisible: Boolean)

    fun clearSelection()

    fun highlightLine(lineNumber: String)

    fun removeLine(lineNumber: String)

    fun selectProduct(product: Product, position: Int)

    fun getSubcategories(): LiveData<List<UiCategory>>

    fun updateQuantity(product: Product, quantity: Quantity, index: Int)

    fun getSearchResults(): O_2<SearchScreen>

    fun getSearchTags(): LiveData<List<SelectableSearchTag>>

    fun getPagingFlow(): E_2<ScreenAction>

    fun isLoading(): Boolean

    fun clearSearchResults()

    fun hasNextPage(): Boolean

    fun refresh()

    /**
     * Like addToBasket, but it also carries a free-text message for the product.
     */
    fun addProductWithNote(product: Product, quantity: Quantity, message: String, index: Int)

    fun addToBasket(product: Product, quantity: Quantity, index: Int)

    fun loadMore()

    /**
     * The parameters come wrapped in the app's Optional type rather than as a nullable P.
     */
    fun search(searchParams: Optional<P>)
}
