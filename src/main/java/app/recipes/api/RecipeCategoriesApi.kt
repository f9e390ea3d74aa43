/*
 * Retrofit endpoints for recipe categories. Both use PUT with the same request body type and the
 * fixed query `clientType=WEB_APP`, and they differ only in path and response type.
 */
package app.recipes.api

import com.alrato.recipes.data.remote.model.content.categories.RemoteCategories
import com.alrato.recipes.data.remote.model.content.categories.RemoteCategoriesRequestBody
import com.alrato.recipes.data.remote.model.content.categories.RemoteCategoryWithTags
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path

interface RecipeCategoriesApi {
    /**
     * Returns the flat category list.
     */
    @PUT("content-{environment}/v2/recipes/all-categories?clientType=WEB_APP")
    fun fetchCategories(
        @Header("TAG") correlationId: String,
        @Path("environment") environment: String,
        @Body body: RemoteCategoriesRequestBody
    ): Call<RemoteCategories>

    /**
     * Same body as `fetchCategories`, but returns categories together with their tags.
     */
    @PUT("content-{environment}/v2/recipes?clientType=WEB_APP")
    fun fetchCategoriesWithTags(
        @Header("TAG") correlationId: String,
        @Path("environment") environment: String,
        @Body body: RemoteCategoriesRequestBody
    ): Call<RemoteCategoryWithTags>
}
