package com.alrato.sdk.services.search.client.model.response

import com.google.gson.annotations.SerializedName as JsonName

/**
 * All four fields are required; none has a default.
 */
data class CategoryMetaData(
    @JsonName("queryParamName")
    val queryParamName: String,

    @JsonName("expectedResults")
    val expectedResults: Int,

    @JsonName("queryParamValue")
    val queryParamValue: String,

    @JsonName("group")
    val group: String
)
