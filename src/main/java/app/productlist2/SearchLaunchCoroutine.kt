/*
 * Launches the product search as a child coroutine and, if the view model is awaiting
 * recommendations, launches their loading as a second child.
 */
package app.productlist2

import com.alrato.sdk.services.search.model.SearchParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SearchLaunchCoroutine(private val viewModel: ProductListViewModel, private val params: SearchParams) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        coroutineScope.launch(block = SearchResultsLaunchCoroutine(viewModel, params))
        // The check runs once, when the block is invoked, and both children then run concurrently
        // in the given scope.
        if (viewModel.isAwaitingRecommendationsFor()) coroutineScope.launch(block = PendingStateCoroutine(viewModel))
    }
}
