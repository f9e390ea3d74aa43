/*
 * Loads one category from the taxonomy repository and wraps it in a Box, turning any thrown error
 * into an empty Box.
 */
package app.category5

import app.result.Box
import app.taxonomy2.TaxonomyRepository
import com.alrato.sdk.domain.core.category.Category

class CategoryByIdFetcher(
    private val taxonomyRepository: TaxonomyRepository
) {

    suspend fun fetchCategory(categoryId: String?): Box<Category?> =
        try {
            // Without an id the groceries root category is loaded
            val category = if (categoryId.isNullOrBlank()) {
                taxonomyRepository.getGroceriesCategory()
            } else {
                // Only non-blank ids reach here; a null from the repository still yields a Full
                // box.
                taxonomyRepository.getCategory(categoryId)
            }
            Box.Full(category)
        } catch (throwable: Throwable) {
            Box.Empty(throwable)
        }
}
