/*
 * Gson model: JSON keys filterCategories and componentsAndProducts fill categories and products;
 * Gson ignores Kotlin nullability, so absent keys leave these non-null fields null.
 */
package app.search3

import com.google.gson.annotations.SerializedName
import com.alrato.sdk.services.search.client.model.BatchProductDetail
import com.alrato.sdk.services.search.client.model.response.CategoryFilter

data class RemoteFavouritesResponse(
    @SerializedName("filterCategories")
    val categories: List<CategoryFilter>,
    @SerializedName("componentsAndProducts")
    val products: List<BatchProductDetail>,
    @SerializedName("metadata")
    val metadata: Metadata
)
