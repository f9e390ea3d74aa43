/*
 * Retrofit endpoints for one recipe's details (GET by id) and for a batch of recipe summaries
 * (POST with a request body).
 */
package app.recipes.api

import com.alrato.recipes.data.remote.model.recipesummary.RemoteRecipeDetails
import com.alrato.recipes.data.remote.model.recipesummary.RemoteRecipeRequestBody
import com.alrato.recipes.data.remote.model.recipesummary.RemoteRecipeSummaries
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface RecipesApi {
    /**
     * Both the environment and the recipe id are path segments, so they are URL-encoded.
     */
    @GET("recipes-{environment}/v1/recipes/{recipeId}")
    fun fetchRecipeDetails(
        @Header("TAG") correlationId: String,
        @Path("environment") environment: String,
        @Path("recipeId") recipeId: String
    ): Call<RemoteRecipeDetails>

    /**
     * Every call sends the correlation id in the `TAG` header. The returned `Call` does nothing
     * until it is executed or enqueued.
     */
    @POST("recipes-{environment}/v1/recipes/summary")
    fun fetchRecipeSummaries(
        @Header("TAG") correlationId: String,
        @Path("environment") environment: String,
        @Body body: RemoteRecipeRequestBody
    ): Call<RemoteRecipeSummaries>
}
