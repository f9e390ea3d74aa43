/*
 * Suspending launch block that has the view model load products for the SearchParams fixed at
 * construction.
 */
package app.productlist2

import com.alrato.sdk.services.search.model.SearchParams
import kotlinx.coroutines.CoroutineScope

class SearchResultsLaunchCoroutine(private val viewModel: ProductListViewModel, private val params: SearchParams) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) = viewModel.loadProductsFor(params)
}
