/*
 * Suspending block, usable with launch, that makes the view model load recommended products.
 */
package app.productlist2

import kotlinx.coroutines.CoroutineScope

class PendingStateCoroutine(private val viewModel: ProductListViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) = viewModel.loadRecommendedProducts()
}
