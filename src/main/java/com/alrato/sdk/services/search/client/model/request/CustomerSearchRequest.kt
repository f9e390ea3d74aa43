/*
 * Wraps QueryParams under a single queryParams JSON key for Gson.
 */
package com.alrato.sdk.services.search.client.model.request

import com.google.gson.annotations.SerializedName

data class CustomerSearchRequest(@SerializedName("queryParams") val queryParams: QueryParams)
