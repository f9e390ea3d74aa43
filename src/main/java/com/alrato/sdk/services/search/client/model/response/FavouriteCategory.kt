/*
 * Gson-mapped entry for a favourite category, binding each same-named JSON key to a field, with
 * nested metadata held in CategoryMetaData.
 */
package com.alrato.sdk.services.search.client.model.response

import com.google.gson.annotations.SerializedName

data class FavouriteCategory(
    @field:SerializedName("rel") val rel: String,
    @field:SerializedName("title") val title: String,
    @field:SerializedName("href") val href: String,
    @field:SerializedName("templated") val templated: String,
    @field:SerializedName("metaData") val metaData: CategoryMetaData
)
