/*
 * Gson-mapped product entry made of four mutable string properties, each filled from the JSON key
 * of the same name.
 */
package com.alrato.sdk.services.search.client.model.response

import com.google.gson.annotations.SerializedName

data class AutoSuggestProduct(

    @SerializedName(value = "name")
    var name: String,

    @SerializedName(value = "wcsProductId")
    var wcsProductId: String,

    @SerializedName(value = "fhLineNumber")
    var fhLineNumber: String,

    @SerializedName(value = "sizeDescription")
    var sizeDescription: String
)
