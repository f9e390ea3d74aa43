package productlist

import melbelio.FilterSortActions
import app.search.filter.ProductType
import app.search.filter.ProductTypeViewState
import com.alrato.groceries.features.search.activities.SearchResultsSource
import com.alrato.groceries.features.search.activities.adapter.model.SelectableSearchTag
import com.alrato.sdk.services.search.client.model.response.RemoteProductType
import com.alrato.sdk.services.search.model.SearchParams
import kotlinx.coroutines.flow.StateFlow

/**
 * Adds search term, product type, suggestion state and tag handling on top of a product search
 * params source and the filter-sort actions.
 */
interface SearchScreenView :
    SearchResultsSource<SearchParams.ProductsParams>,
    FilterSortActions {
    fun addSearchTag(searchTag: SelectableSearchTag)

    /**
     * The setter takes a ProductType, while the productType property below is a nullable
     * RemoteProductType.
     */
    fun setProductType(productType: ProductType)

    fun getSuggestionsState(): StateFlow<ProductTypeViewState>

    val searchTerm: String

    val productType: RemoteProductType?

    val searchTags: MutableList<SelectableSearchTag>

    /**
     * searchTags is a MutableList, so callers can change tags in place without calling
     * this setter.
     */
    fun setSearchTags(searchTags: List<SelectableSearchTag>)
}
