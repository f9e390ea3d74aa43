/*
 * Gson-mapped holder for a single search product, which may be null.
 */
package com.alrato.sdk.services.search.client.model.response

import com.google.gson.annotations.SerializedName

data class ComponentsAndProduct(
    @SerializedName("searchProduct")
    val searchProduct: com.alrato.sdk.services.search.client.model.response.SearchProduct?
)
