package com.alrato.sdk.services.search.client.model.response

import com.google.gson.annotations.SerializedName

/** The title the search service gives the results page */
data class RemotePageTitle(
    @SerializedName("text") val text: String? = null,
)
