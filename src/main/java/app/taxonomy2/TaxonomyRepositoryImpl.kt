/*
 * Serves categories from a local cache and refreshes it from the remote taxonomy. A lookup by id
 * searches the cached categories first; on a miss it runs the full refresh: fetch, filter to
 * visible categories, convert, replace the cache, then search the fresh list. The groceries lookup
 * reads only the cache and never refreshes. Every public method runs its work on the IO
 * dispatcher.
 */
package app.taxonomy2

import category.TopCategory.GROCERIES
import app.dispatch.DispatcherProvider
import app.taxonomy.TaxonomyCategoryFilter
import app.taxonomy2.remote.TaxonomyRemote
import app.transactions.TransactionRunner
import com.alrato.sdk.domain.core.category.Category
import kotlinx.coroutines.withContext
import taxonomy.cache.TaxonomyCache
import taxonomy.convert.toCachedCategories
import taxonomy.convert.toCategories
import taxonomy.convert.toCategory

class TaxonomyRepositoryImpl(
    private val remote: TaxonomyRemote,
    private val cache: TaxonomyCache,
    private val dispatcher: DispatcherProvider,
    private val taxonomyResponseTransformer: TaxonomyCategoryFilter,
    private val transactionRunner: TransactionRunner,
) : TaxonomyRepository {

    override suspend fun getCategory(categoryId: String): Category? = withContext(dispatcher.io()) {
        val cachedCategories = loadCachedCategories()
        val cachedCategory = findCategory(cachedCategories, categoryId)
        if (cachedCategory != null) {
            return@withContext cachedCategory
        }
        // Cache miss: refresh the taxonomy from the remote and search again
        return@withContext findCategory(getCategories(), categoryId)
    }

    override suspend fun getGroceriesCategory(): Category? {
        return withContext(dispatcher.io()) {
            // Returns null when the cache has no groceries entry, and makes no remote call in that
            // case.
            cache.findCategory(GROCERIES.id)?.toCategory()
        }
    }

    override suspend fun getCategories(): List<Category> = withContext(dispatcher.io()) {
        val transformedCategories = taxonomyResponseTransformer.getVisibleCategories(remote.getTaxonomy())
        val categories = transformedCategories.toCategories()

        // Clearing and then saving inside one transaction replaces the old cached set instead of
        // merging the new categories into it.
        transactionRunner.runInTransaction {
            cache.clear()
            cache.saveCategories(categories = categories.toCachedCategories())
        }
        categories
    }

    private suspend fun loadCachedCategories(): List<Category> {
        return cache.getCategories().map { it.toCategory() }
    }

    private fun findCategory(categories: List<Category>, categoryId: String): Category? {
        // Returns the first category for which isOrContainsCategory holds, or null when none
        // matches or the list is empty.
        return categories.firstOrNull { it.isOrContainsCategory(categoryId) }
    }
}
