/*
 * Request body that Gson writes with a required content URL, an optional customer ID and a search
 * request that defaults to empty query params.
 */
package com.alrato.sdk.services.content.remote.model.shared

import com.google.gson.annotations.SerializedName

data class ContentBody(
    @SerializedName("contentUrl")
    val contentUrl: String,
    @SerializedName("customerId")
    val customerId: String? = null,
    @SerializedName("customerSearchRequest")
    val customerSearchRequest: ContentQueryParams = ContentQueryParams()
)
