/*
 * Defines the events the category screen emits: a failed request with a retry action, and
 * navigation to a recipe or to a search.
 */
package recipes.category

import com.alrato.recipes.domain.model.categories.CategoryTags
import com.alrato.recipes.domain.model.recipe.RecipeId
import app.caldetia.errors.CaldeTiaError

sealed interface CategoryEvent {
    companion object ErrorFactory {
        /**
         * Keeps only the error's network flag; the retry function is passed through as given.
         */
        fun create(errorType: CaldeTiaError, retry: () -> Unit) =
            RequestFailed(errorType.isNetworkError, retry)
    }

    data class RequestFailed(val isNoNetwork: Boolean, val retry: () -> Unit) : CategoryEvent
    data class NavigateToRecipe(val recipeId: RecipeId) : CategoryEvent
    data class NavigateToSearch(val searchTerm: String, val categoryTags: CategoryTags) : CategoryEvent
}
