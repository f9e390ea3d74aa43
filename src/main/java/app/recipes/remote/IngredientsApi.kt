/*
 * Requests the ingredients summary for a recipe through the injected service. The method first
 * passes a RequestPolicy to addRequestPermissions under the same key it sends as correlationId. It
 * then returns the result of awaitBody on the service call.
 */
package app.recipes.remote

import app.dependencies.RequestPermissions
import app.extensions.awaitBody
import app.network.RequestPolicy
import app.network.TokenRequirement
import app.network.TokenType
import app.retry.NoRetryHandler
import com.alrato.recipes.data.remote.model.ingredients.RemoteIngredientsRequestBody
import com.alrato.recipes.data.remote.model.ingredients.RemoteIngredientsSummary

class IngredientsApi(
    private val service: app.recipes.api.IngredientsApi,
    private val environment: String,
    private val customerOrderId: () -> Int,
) : RequestPermissions {

    suspend fun getIngredients(recipeId: String): RemoteIngredientsSummary {
        // The policy requires no token, uses ACCESS_IF_AVAILABLE, and maps 400 and 404 to
        // NoRetryHandler.
        addRequestPermissions(
            "IngredientsService-getIngredients",
            RequestPolicy.Builder()
                .auth(TokenRequirement.NO_TOKEN_REQUIRED)
                .tokenType(TokenType.ACCESS_IF_AVAILABLE)
                .handlers(mapOf(400 to NoRetryHandler(), 404 to NoRetryHandler()))
                .build()
        )
        // The customerOrderId supplier is read on each call and its value is sent as the trolleyId
        // string, so 42 becomes "42".
        val remoteIngredientsRequestBody = RemoteIngredientsRequestBody(
            recipeId = recipeId,
            trolleyId = customerOrderId().toString()
        )
        return service.fetchIngredientsSummary(
            correlationId = "IngredientsService-getIngredients",
            environment = environment,
            body = remoteIngredientsRequestBody
        ).awaitBody()
    }
}
