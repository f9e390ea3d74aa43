package com.alrato.sdk.services.search.client.model.response

import com.google.gson.annotations.SerializedName
import com.alrato.sdk.services.search.client.model.BatchProductDetail

/**
 * @property totalMatches the total number of the products which match the search.
 * @property favouriteCategories the links provided by the server.
 */
data class ProductsResponse(
        @SerializedName("products")
        val products: List<BatchProductDetail>,
        @SerializedName("totalResults")
        val totalMatches: Int,
        @SerializedName("links")
        val favouriteCategories: List<RemoteFavouriteCategory>,
        val personalisation: Personalisation? = null
)
