/*
 * Recipe search effects: opening a recipe by id, or a failed request that carries a retry
 * callback.
 */
package app.recipes.search2

import app.caldetia.errors.CaldeTiaError
import com.alrato.recipes.domain.model.recipe.RecipeId

internal sealed interface RecipeSearchEffect {
    data class OpenRecipe internal constructor(val recipeId: RecipeId) : RecipeSearchEffect
    data class RequestFailed(val isNoNetwork: Boolean, val retry: () -> Unit) : RecipeSearchEffect

    companion object {
        /**
         * Lets callers write RecipeSearchEffect(error, retry), mapping the error to the no-network
         * flag through isNetworkError.
         */
        operator fun invoke(errorType: CaldeTiaError, retry: () -> Unit): RequestFailed {
            return RequestFailed(
                isNoNetwork = errorType.isNetworkError,
                retry = retry
            )
        }
    }
}
