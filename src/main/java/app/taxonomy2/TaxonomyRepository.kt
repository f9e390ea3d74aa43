/*
 * Declares suspending lookups for one category by id, the groceries category, and all categories.
 */
package app.taxonomy2

import com.alrato.sdk.domain.core.category.Category

interface TaxonomyRepository {
    suspend fun getCategory(categoryId: String): Category?
    suspend fun getGroceriesCategory(): Category?
    suspend fun getCategories(): List<Category>
}
