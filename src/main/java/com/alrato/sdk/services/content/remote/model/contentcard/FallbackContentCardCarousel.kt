package com.alrato.sdk.services.content.remote.model.contentcard

import com.google.gson.annotations.SerializedName as c_2

/**
 * The title and card list are non-null, but the list may be empty.
 */
internal data class FallbackContentCardCarousel(
    @c_2("title")
    val title: String,
    @c_2("cards")
    val cards: List<FallbackContentCard>
)
