/*
 * Converts cached taxonomy categories into domain categories, recursing through childCategories so
 * the whole tree is copied with ids and names kept.
 */
package taxonomy.convert

import com.alrato.database.feature.taxonomy.model.CachedTaxonomyCategory
import com.alrato.sdk.domain.core.category.Category

fun CachedTaxonomyCategory.toCategory(): Category = Category(
    id = id,
    name = name,
    childCategories = childCategories.toCategories(),
)

fun List<CachedTaxonomyCategory>.toCategories(): List<Category> = map { it.toCategory() }
