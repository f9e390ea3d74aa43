/*
 * Events from a categories screen: opening a category with its name, origin flag and optional
 * tags, or a failed request with a retry callback.
 */
package app.categories3

import app.category.CategoryId
import com.alrato.recipes.domain.model.categories.CategoryTags

sealed interface CategoriesEvent {

    data class OpenCategory(
        val categoryId: CategoryId,
        val categoryName: String,
        val fromCategories: Boolean,
        val tags: CategoryTags?
    ) : CategoriesEvent

    data class RequestFailed(
        val isNoNetwork: Boolean,
        val retry: () -> Unit
    ) : CategoriesEvent
}
