/*
 * Gson-serialised request body that nests a QueryParams object beside an integer customer ID.
 */
package com.alrato.sdk.services.search.client.model.request

import com.google.gson.annotations.SerializedName

data class OffersRequestBody(

    @SerializedName(value = "customerId")
    val customerId: Int,

    @SerializedName(value = "queryParams")
    val queryParams: QueryParams
)
