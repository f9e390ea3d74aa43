/*
 * Suspending function value that builds a ProductListState by forwarding all four inputs to the
 * view model's mapContentState.
 */
package app.productlist2

import app.search.params.ProductsResult
import com.alrato.database.feature.trolley.model.CachedTrolleyItem
import favourites4.Favourite
import search.screen.ProductListState

class MapContentStateReference(private val receiver: ProductListViewModel) :
    suspend (ProductsResult, List<CachedTrolleyItem>, List<Favourite>, ProductsResult) -> ProductListState {
    /**
     * p1 and p4 have the same type, so the compiler would not catch a swap, and their order goes
     * to mapContentState as is.
     */
    override suspend fun invoke(
        p1: ProductsResult,
        p2: List<CachedTrolleyItem>,
        p3: List<Favourite>,
        p4: ProductsResult,
    ) = receiver.mapContentState(p1, p2, p3, p4)
}
