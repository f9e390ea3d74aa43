package app.database.trolley

import com.alrato.database.feature.taxonomy.model.CachedTaxonomyCategory

/**
 * Stores taxonomy categories: batch save, list all, look one up by id, and clear.
 */
interface TaxonomyCategoryDao {
    fun saveCategories(categories: List<CachedTaxonomyCategory>)

    suspend fun getCategories(): List<CachedTaxonomyCategory>

    fun getCategory(categoryId: String): CachedTaxonomyCategory?

    fun clear()
}
