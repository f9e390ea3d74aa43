/*
 * Declares storage for cached taxonomy categories. clear and findCategory are not suspend
 * functions, so they run on the caller's thread.
 */
package taxonomy.cache

import com.alrato.database.feature.taxonomy.model.CachedTaxonomyCategory

public interface TaxonomyCache {
    public fun clear()
    public fun findCategory(categoryId: String): CachedTaxonomyCategory?
    public suspend fun getCategories(): List<CachedTaxonomyCategory>
    public suspend fun saveCategories(categories: List<CachedTaxonomyCategory>)
}
