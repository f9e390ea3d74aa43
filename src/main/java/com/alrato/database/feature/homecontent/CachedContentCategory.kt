/*
 * Describes one content category by id and text, with a deep link that Gson writes as deep_link
 * and also reads from deepLink.
 */
package com.alrato.database.feature.homecontent

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
class CachedContentCategory(
    val id: String,
    val text: String,
    @SerializedName(value = "deep_link", alternate = ["deepLink"])
    val deepLink: String
)
