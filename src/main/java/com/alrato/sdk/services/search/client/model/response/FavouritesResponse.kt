/*
 * Gson model holding BatchProductDetail items, a count and FavouriteCategory items; JSON keys
 * "totalResults" and "links" fill totalMatches and favouriteCategories.
 */
package com.alrato.sdk.services.search.client.model.response

import com.google.gson.annotations.SerializedName
import com.alrato.sdk.services.search.client.model.BatchProductDetail

data class FavouritesResponse(
    @SerializedName(value = "products")
    val products: List<BatchProductDetail>,
    @SerializedName(value = "totalResults")
    val totalMatches: Int,
    @SerializedName(value = "links")
    val favouriteCategories: List<FavouriteCategory>
)
