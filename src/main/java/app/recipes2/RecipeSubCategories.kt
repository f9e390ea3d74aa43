/*
 * Holds subcategories with an optional title, an image URL and category tags.
 */
package app.recipes2

import com.alrato.recipes.domain.model.categories.CategoryTags

data class RecipeSubCategories(
    val categories: List<RecipeCategory>,
    val title: String?,
    val imageUrl: String,
    val tags: CategoryTags,
)
