/*
 * Gson-mapped category metadata: a query parameter name and value, the group it belongs to, and an
 * expected result count.
 */
package com.alrato.sdk.services.search.client.model.response

import com.google.gson.annotations.SerializedName

data class CategoryMetaData(
    @SerializedName("queryParamName")
    val queryParamName: String,

    @SerializedName("expectedResults")
    val expectedResults: Int,

    @SerializedName("queryParamValue")
    val queryParamValue: String,

    @SerializedName("group")
    val group: String
)
