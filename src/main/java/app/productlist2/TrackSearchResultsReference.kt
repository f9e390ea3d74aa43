/*
 * Suspending function value that forwards each SearchResultsEventTracker.Params to the view
 * model's trackSearchResults.
 */
package app.productlist2

import analytics4.SearchResultsEventTracker

class TrackSearchResultsReference(private val receiver: ProductListViewModel) :
    suspend (SearchResultsEventTracker.Params) -> Unit {
    override suspend fun invoke(p1: SearchResultsEventTracker.Params) = receiver.trackSearchResults(p1)
}
