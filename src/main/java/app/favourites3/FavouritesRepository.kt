/*
 * Keeps a local favourites cache and product-details cache in step with the remote favourites
 * service, running every call on the IO dispatcher. Add and remove change the local caches first,
 * then call the remote service, reverse the local step in a transaction and rethrow if that call
 * fails, and emit a change event only after it succeeds. The favourites list is observed from the
 * cache, while categories and product searches come straight from the remote service.
 */
package app.favourites3

import app.dispatch.DispatcherProvider
import app.favourites.mapping.toFavouriteCategories
import app.favourites.toFavourite
import app.favourites.toFavourites
import app.favourites2.FavouritesService
import app.search.params.ProductsResult
import app.transactions.TransactionRunner
import com.alrato.database.feature.favourite.model.CachedFavourite
import com.alrato.sdk.domain.core.favourites.FavouriteCategory
import com.alrato.sdk.domain.core.product.LineNumber
import com.alrato.sdk.services.favourites.remote.model.RemoteFavourite
import com.alrato.sdk.services.search.client.model.response.CategoryFilter
import com.alrato.sdk.services.search.model.SearchParams
import favourites3.FavouriteRepository
import favourites4.Favourite
import favourites4.FavouriteChange
import torvaNix.toCachedFavourite
import torvaNix.toCachedFavourites
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import product.cache.ProductCache

public class FavouritesRepository(
    private val remote: FavouritesService,
    private val favouritesCache: FavouriteRepository,
    private val productDetailsCache: ProductCache,
    private val dispatcher: DispatcherProvider,
    private val transactionRunner: TransactionRunner
) {

    /**
     * With no replay or buffer, emit drops events when nobody collects and otherwise suspends
     * until every collector has received the event.
     */
    public val eventFlow: MutableSharedFlow<FavouriteChange> = MutableSharedFlow()
    public suspend fun fetchFavourites(withCatPromotions: Boolean): List<Favourite> {
        return withContext(dispatcher.io()) {
            // The remote call comes before any cache write, so a failed refresh throws here and
            // leaves the cache as it was.
            val remoteFavourites: List<RemoteFavourite> = remote.refreshFavourites(withCatPromotions)
            val favourites: List<Favourite> = remoteFavourites.toFavourites()
            // Clear and save run in one runInTransaction call, so the cached list is swapped for
            // the remote list as one step.
            transactionRunner.runInTransaction {
                favouritesCache.clearFavourites()
                favouritesCache.saveFavourites(favourites.toCachedFavourites())
            }
            favourites
        }
    }

    public suspend fun fetchVisibleCategories(
        withCatPromotions: Boolean
    ): List<FavouriteCategory> {
        return withContext(dispatcher.io()) {
            val result: List<CategoryFilter> = remote.getFavouritesCategories(withCatPromotions)
            // Categories flagged hidden in navigation are dropped before mapping, so only visible
            // ones are returned.
            val visibleResults = result.filter { categoryFilter -> !categoryFilter.isHiddenInNav() }
            visibleResults.toFavouriteCategories()
        }
    }

    public suspend fun fetchFavourite(lineNumber: String): Favourite {
        return withContext(dispatcher.io()) {
            // Mark as favourite up front; undone if the remote call fails.
            transactionRunner.runInTransaction {
                productDetailsCache.setFavourite(lineNumber, true)
                favouritesCache.removeFavourite(CachedFavourite(lineNumber, 0))
            }

            // On failure the catch undoes the up-front step in a transaction and rethrows, so
            // callers still see the original exception and no event is emitted.
            val remoteFavourite: RemoteFavourite = try {
                remote.addFavourite(lineNumber)
            } catch (e: Exception) {
                transactionRunner.runInTransaction {
                    productDetailsCache.setFavourite(lineNumber, false)
                    favouritesCache.removeFavouriteByLineNumber(lineNumber)
                }
                throw e
            }
            val favourite: Favourite = remoteFavourite.toFavourite()

            favouritesCache.removeFavourite(favourite.toCachedFavourite())
            eventFlow.emit(FavouriteChange.AddedToFavourites(lineNumber = LineNumber(lineNumber)))
            favourite
        }
    }

    public suspend fun removeFavourite(lineNumber: String) {
        withContext(dispatcher.io()) {
            // The entry is read before anything is removed, so the catch block below still has it
            // for the rollback.
            val existingFavourite = favouritesCache.getFavourite(lineNumber)
            // With no cached entry for this line number, nothing changes locally, the remote
            // service is not called and no event is emitted.
            if (existingFavourite != null) {
                // Remove locally first; the cached entry is restored if the remote call fails.
                transactionRunner.runInTransaction {
                    productDetailsCache.setFavourite(lineNumber, false)
                    favouritesCache.removeFavouriteByLineNumber(lineNumber)
                }
                try {
                    remote.removeFavourite(lineNumber)
                } catch (e: Exception) {
                    transactionRunner.runInTransaction {
                        productDetailsCache.setFavourite(lineNumber, true)
                        favouritesCache.removeFavourite(existingFavourite)
                    }
                    throw e
                }
                // Reached only after the remote removal returns normally.
                eventFlow.emit(FavouriteChange.DeletedFromFavourites(lineNumber = LineNumber(lineNumber)))
            }
        }
    }

    public suspend fun searchProducts(
        searchParams: SearchParams.TextSearchParams,
        withPromotions: Boolean
    ): ProductsResult {
        return withContext(dispatcher.io()) {
            // Results pass through unchanged and are not written to either cache.
            remote.getFavouriteProducts(searchParams, withPromotions)
        }
    }

    public fun favouritesStream(): Flow<List<Favourite>> {
        // This runs without switching dispatcher, so the mapping of each emitted cache list runs
        // in the collector's context.
        return favouritesCache.observeFavourites().map { fs -> fs.toFavourites() }
    }
}
