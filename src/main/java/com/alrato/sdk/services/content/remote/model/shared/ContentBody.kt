package com.alrato.sdk.services.content.remote.model.shared

import com.google.gson.annotations.SerializedName as c_2

/**
 * By default, customerId is null and the search request holds empty query params.
 */
data class ContentBody(
    @c_2("contentUrl")
    val contentUrl: String,
    @c_2("customerId")
    val customerId: String? = null,
    @c_2("customerSearchRequest")
    val customerSearchRequest: ContentQueryParams = ContentQueryParams()
)
