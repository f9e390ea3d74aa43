/*
 * Implements TaxonomyCache by passing each call straight to TaxonomyCategoryDao, with no
 * filtering, mapping or in-memory copy. Results for missing ids or empty lists are therefore
 * whatever the DAO returns.
 */
package taxonomy.cache

import app.database.trolley.TaxonomyCategoryDao
import com.alrato.database.feature.taxonomy.model.CachedTaxonomyCategory

public class TaxonomyCacheImpl(
    private val taxonomyDao: TaxonomyCategoryDao
) : TaxonomyCache {

    override fun clear() = taxonomyDao.clear()

    override fun findCategory(categoryId: String): CachedTaxonomyCategory? = taxonomyDao.getCategory(categoryId)

    override suspend fun getCategories(): List<CachedTaxonomyCategory> = taxonomyDao.getCategories()

    override suspend fun saveCategories(categories: List<CachedTaxonomyCategory>) {
        // The whole list goes to the DAO in one call, exactly as given.
        taxonomyDao.saveCategories(categories)
    }
}
