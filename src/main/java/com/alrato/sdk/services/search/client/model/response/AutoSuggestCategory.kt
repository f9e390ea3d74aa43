/*
 * Gson-mapped category entry with three string fields and an integer match count; each JSON key
 * equals its mutable property name.
 */
package com.alrato.sdk.services.search.client.model.response

import com.google.gson.annotations.SerializedName

data class AutoSuggestCategory(

    @SerializedName(value = "mlValue")
    var mlValue: String,

    @SerializedName(value = "fhLocation")
    var fhLocation: String,

    @SerializedName(value = "catentryId")
    var catentryId: String,

    @SerializedName(value = "matches")
    var matches: Int
)
