/*
 * Maps remote taxonomy categories to domain categories, using the remote shortName as the name and
 * recursing through every level of child categories.
 */
package taxonomy.convert

import com.alrato.sdk.domain.core.category.Category
import com.alrato.sdk.services.taxonomy.remote.model.RemoteTaxonomyCategory

fun RemoteTaxonomyCategory.toCategory(): Category = Category(
    id = id,
    name = shortName,
    childCategories = childCategories.toCategories(),
)

fun List<RemoteTaxonomyCategory>.toCategories(): List<Category> = this.map { it.toCategory() }
