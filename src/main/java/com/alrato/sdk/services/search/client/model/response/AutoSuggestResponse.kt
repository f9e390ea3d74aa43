/*
 * Gson-mapped wrapper around a list of suggested search terms.
 */
package com.alrato.sdk.services.search.client.model.response

import com.google.gson.annotations.SerializedName

data class AutoSuggestResponse(
    @SerializedName("terms") val terms: List<String> = emptyList()
)
