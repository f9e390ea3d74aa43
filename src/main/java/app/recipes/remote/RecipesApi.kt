/*
 * Fetches one recipe's details or a batch of recipe summaries through the injected service. Each
 * method passes a RequestPolicy to addRequestPermissions under a key matching the correlationId it
 * sends. It then returns the result of awaitBody on the service call. No customer or trolley ID is
 * attached to either request.
 */
package app.recipes.remote

import app.dependencies.RequestPermissions
import app.extensions.awaitBody
import app.network.RequestPolicy
import app.network.TokenRequirement
import app.network.TokenType
import app.retry.NoRetryHandler
import com.alrato.recipes.data.remote.model.recipesummary.RemoteRecipeDetails
import com.alrato.recipes.data.remote.model.recipesummary.RemoteRecipeRequestBody
import com.alrato.recipes.data.remote.model.recipesummary.RemoteRecipeSummaries

class RecipesApi(
    private val service: app.recipes.api.RecipesApi,
    private val environment: String,
) : RequestPermissions {

    suspend fun getRecipe(recipeId: String): RemoteRecipeDetails {
        // This policy maps 403, 404 and 500 to NoRetryHandler, whereas the summaries policy maps
        // 400 and 404.
        addRequestPermissions(
            "RecipesService-getRecipe",
            RequestPolicy.Builder()
                .auth(TokenRequirement.NO_TOKEN_REQUIRED)
                .tokenType(TokenType.ACCESS_IF_AVAILABLE)
                .handlers(
                    mapOf(403 to NoRetryHandler(), 404 to NoRetryHandler(), 500 to NoRetryHandler())
                )
                .build()
        )
        // The recipeId goes to the service as its own argument rather than in a request body.
        return service.fetchRecipeDetails(
            correlationId = "RecipesService-getRecipe",
            environment = environment,
            recipeId = recipeId,
        ).awaitBody()
    }

    suspend fun getRecipeSummaries(requestBody: RemoteRecipeRequestBody): RemoteRecipeSummaries {
        addRequestPermissions(
            "RecipesService-getRecipeSummaries",
            RequestPolicy.Builder()
                .auth(TokenRequirement.NO_TOKEN_REQUIRED)
                .tokenType(TokenType.ACCESS_IF_AVAILABLE)
                .handlers(mapOf(400 to NoRetryHandler(), 404 to NoRetryHandler()))
                .build()
        )
        // The caller's request body is forwarded unchanged.
        return service.fetchRecipeSummaries(
            correlationId = "RecipesService-getRecipeSummaries",
            environment = environment,
            body = requestBody,
        ).awaitBody()
    }
}
