package com.alrato.sdk.services.search.client.model.request

import com.google.gson.annotations.SerializedName as JsonName

/**
 * contentUrl and customerId default to null; only customerSearchRequest must be supplied.
 */
data class SearchRequestBody(
    @JsonName("contentUrl")
    val contentUrl: String? = null,

    @JsonName("customerId")
    val customerId: String? = null,

    @JsonName("customerSearchRequest")
    val customerSearchRequest: CustomerSearchRequest
)
