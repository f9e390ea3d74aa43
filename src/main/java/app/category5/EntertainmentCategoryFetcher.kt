/*
 * Loads the entertainment top category from the taxonomy repository and wraps it in a Box.
 */
package app.category5

import app.result.Box
import app.taxonomy2.TaxonomyRepository
import category.TopCategory
import com.alrato.sdk.domain.core.category.Category

class EntertainmentCategoryFetcher(
    private val taxonomyRepository: TaxonomyRepository
) {

    suspend fun fetchEntertainmentCategory(): Box<Category> =
        try {
            // checkNotNull throws IllegalStateException on null, so the catch below turns a
            // missing category into Box.Empty.
            val category = checkNotNull(taxonomyRepository.getCategory(TopCategory.ENTERTAINMENT.id))
            Box.Full(category)
        } catch (throwable: Throwable) {
            Box.Empty(throwable)
        }
}
