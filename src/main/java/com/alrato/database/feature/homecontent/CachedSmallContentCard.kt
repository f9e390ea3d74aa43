/*
 * Describes one small content card; Gson writes image_url and deep_link in snake_case and, when
 * reading, accepts either that key or the camelCase name.
 */
package com.alrato.database.feature.homecontent

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class CachedSmallContentCard(
    @SerializedName(value = "image_url", alternate = ["imageUrl"])
    val imageUrl: String,
    val text: String,
    @SerializedName(value = "deep_link", alternate = ["deepLink"])
    val deepLink: String
)
