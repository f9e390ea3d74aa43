/*
 * Pairs category tags with an optional title and holds no logic.
 */
package app.recipes2

import com.alrato.recipes.domain.model.categories.CategoryTags

data class RecipeCategoryWithTags(
    val tags: CategoryTags,
    val title: String?,
)
