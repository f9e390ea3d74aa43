package com.alrato.sdk.services.offersexperience.model

import com.google.gson.annotations.SerializedName as JsonName

internal data class RemoteOffersContent(
    @JsonName("header")
    private val headerContent : List<RemoteHeaderContent> = emptyList()
) {
    /**
     * First header named exactly "image"; null when none matches, and later duplicates are
     * ignored.
     */
    val image : RemoteHeaderContent?
        get() = headerContent.find { it.name == "image" }
    val richText : RemoteHeaderContent?
        get() = headerContent.find { it.name == "richtext" }
}
