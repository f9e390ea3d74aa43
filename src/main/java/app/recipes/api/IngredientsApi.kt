/*
 * Retrofit endpoint that posts a recipe request and gets back a summary of the ingredient
 * products.
 */
package app.recipes.api

import com.alrato.recipes.data.remote.model.ingredients.RemoteIngredientsRequestBody
import com.alrato.recipes.data.remote.model.ingredients.RemoteIngredientsSummary
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface IngredientsApi {
    /**
     * The `environment` value fills the first path segment, and Retrofit URL-encodes it by
     * default.
     */
    @POST("pims-{environment}/v1/pims/products-by-recipe")
    fun fetchIngredientsSummary(
        @Header("TAG") correlationId: String,
        @Path("environment") environment: String,
        @Body body: RemoteIngredientsRequestBody
    ): Call<RemoteIngredientsSummary>
}
