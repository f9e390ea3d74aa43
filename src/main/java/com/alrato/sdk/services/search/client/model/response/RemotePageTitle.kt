package com.alrato.sdk.services.search.client.model.response

import com.google.gson.annotations.SerializedName as c_2

/** The title the search service gives the results page */
data class RemotePageTitle(
    @c_2("text") val text: String? = null,
)
