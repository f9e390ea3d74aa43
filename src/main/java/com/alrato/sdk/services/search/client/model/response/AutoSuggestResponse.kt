package com.alrato.sdk.services.search.client.model.response

import com.google.gson.annotations.SerializedName as JsonName

/**
 * terms defaults to an empty list rather than null.
 */
data class AutoSuggestResponse(
    @JsonName("terms") val terms: List<String> = emptyList()
)
