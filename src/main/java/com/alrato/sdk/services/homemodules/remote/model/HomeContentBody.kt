/*
 * Gson-mapped model carrying a required content URL, an optional customer id that defaults to
 * null, and search parameters that default to a new ContentQueryParams.
 */
package com.alrato.sdk.services.homemodules.remote.model

import com.alrato.sdk.services.content.remote.model.shared.ContentQueryParams
import com.google.gson.annotations.SerializedName

data class HomeContentBody(
    @field:SerializedName("contentUrl") val contentUrl: String,
    @field:SerializedName("customerId") val customerId: String? = null,
    @field:SerializedName("customerSearchRequest") val customerSearchRequest: ContentQueryParams =
        ContentQueryParams(),
)
