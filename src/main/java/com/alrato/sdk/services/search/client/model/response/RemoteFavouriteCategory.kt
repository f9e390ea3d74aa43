package com.alrato.sdk.services.search.client.model.response

import com.google.gson.annotations.SerializedName

/**
 * @property title the title of the category.
 * @property href the href URL.
 */
data class RemoteFavouriteCategory(
        @SerializedName(value = "rel")
        val rel: String,
        @SerializedName(value = "title")
        val title: String,
        @SerializedName(value = "href")
        val href: String,
        @SerializedName(value = "templated")
        val templated: String,
        @SerializedName("metaData")
        val metaData: CategoryMetaData
)
