/*
 * Gson-mapped carousel that pairs a heading title with its ordered list of fallback cards.
 */
package com.alrato.sdk.services.content.remote.model.contentcard

import com.google.gson.annotations.SerializedName

internal data class FallbackContentCardCarousel(
    @SerializedName("title")
    val title: String,
    @SerializedName("cards")
    val cards: List<FallbackContentCard>
)
