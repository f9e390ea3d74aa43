package com.alrato.sdk.services.search.client.model.response

import com.google.gson.annotations.SerializedName as c_2

/**
 * All five fields are non-null, so every annotated key must have a value.
 */
data class FavouriteCategory(
    @field:c_2("rel") val rel: String,
    @field:c_2("title") val title: String,
    @field:c_2("href") val href: String,
    @field:c_2("templated") val templated: String,
    @field:c_2("metaData") val metaData: CategoryMetaData
)
