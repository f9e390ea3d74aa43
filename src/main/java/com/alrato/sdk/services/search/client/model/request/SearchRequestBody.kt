/*
 * Gson-mapped request body that pairs an optional content URL and customer id with a required
 * customer search request.
 */
package com.alrato.sdk.services.search.client.model.request

import com.google.gson.annotations.SerializedName

data class SearchRequestBody(
    @SerializedName("contentUrl")
    val contentUrl: String? = null,

    @SerializedName("customerId")
    val customerId: String? = null,

    @SerializedName("customerSearchRequest")
    val customerSearchRequest: CustomerSearchRequest
)
