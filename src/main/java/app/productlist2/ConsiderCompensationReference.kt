/*
 * Wraps a SearchResultsManager as a suspending function value that hands each FavouriteEvent to
 * its considerCompensation method.
 */
package app.productlist2

import app.search.results.SearchResultsManager
import favourites4.FavouriteEvent

class ConsiderCompensationReference(private val receiver: SearchResultsManager) : suspend (FavouriteEvent) -> Unit {
    override suspend fun invoke(favouriteEvent: FavouriteEvent) = receiver.considerCompensation(favouriteEvent)
}
