/*
 * Wraps the repository's category fetch in a Box so callers receive a result value instead of an
 * exception.
 */
package taxonomy

import app.result.Box
import app.taxonomy2.TaxonomyRepository
import com.alrato.sdk.domain.core.category.Category

class CategoriesLoader(
    private val taxonomyRepository: TaxonomyRepository
) {
    suspend fun loadCategories(): Box<List<Category>> {
        return try {
            Box.Full(taxonomyRepository.getCategories())
        } catch (e: Throwable) {
            Box.Empty(e)
        }
    }
}
