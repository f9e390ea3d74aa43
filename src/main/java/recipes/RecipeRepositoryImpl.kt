/*
 * Implements the recipe contract by calling the remote recipes API on the IO dispatcher and
 * converting each response to domain models through the injected mapper.
 */
package recipes

import app.dispatch.DispatcherProvider
import kotlinx.coroutines.withContext
import app.recipes.mapper.toRemoteRequestBody
import app.recipes.mapper.RecipeSummaryRemoteToDomain
import app.recipes.summary.RecipeSummariesParams
import app.recipes.remote.RecipesApi

class RecipeRepositoryImpl(
    private val recipesApi: RecipesApi,
    private val dispatcherProvider: DispatcherProvider,
    private val mapper: RecipeSummaryRemoteToDomain
) : RecipeRepository {

    /**
     * The return type is inferred from the mapper result, which withContext hands back to the
     * caller.
     */
    override suspend fun getRecipe(recipeId: String) = withContext(dispatcherProvider.io()) {
        mapper.toRecipeDetails(recipesApi.getRecipe(recipeId))
    }

    override suspend fun searchRecipes(params: RecipeSummariesParams) =
        withContext(dispatcherProvider.io()) {
            val body = params.toRemoteRequestBody()
            // The original params go to the mapper along with the response, not only into the
            // request body.
            mapper.toRecipeSummaries(
                recipesApi.getRecipeSummaries(body),
                params
            )
        }
}
