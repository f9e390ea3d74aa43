/*
 * Converts domain categories into cached taxonomy categories, recursing into each child list so
 * nested trees map one to one with id and name unchanged.
 */
package taxonomy.convert

import com.alrato.database.feature.taxonomy.model.CachedTaxonomyCategory
import com.alrato.sdk.domain.core.category.Category

fun Category.toCachedCategory(): CachedTaxonomyCategory = CachedTaxonomyCategory(
    id = id,
    name = name,
    childCategories = childCategories.toCachedCategories(),
)

fun List<Category>.toCachedCategories(): List<CachedTaxonomyCategory> = this.map { it.toCachedCategory() }
