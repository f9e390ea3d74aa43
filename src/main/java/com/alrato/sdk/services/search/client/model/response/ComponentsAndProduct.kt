package com.alrato.sdk.services.search.client.model.response

import com.google.gson.annotations.SerializedName as JsonName

/**
 * searchProduct has no default but may be null.
 */
data class ComponentsAndProduct(
    @JsonName("searchProduct")
    val searchProduct: com.alrato.sdk.services.search.client.model.response.SearchProduct?
)
