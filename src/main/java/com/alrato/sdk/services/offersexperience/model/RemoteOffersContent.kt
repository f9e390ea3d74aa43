/*
 * Gson model of the offers header list that exposes the first node named "image" and the first
 * named "richtext".
 */
package com.alrato.sdk.services.offersexperience.model

import com.google.gson.annotations.SerializedName

internal data class RemoteOffersContent(
    @SerializedName("header")
    private val headerContent : List<RemoteHeaderContent> = emptyList()
) {
    /**
     * Searched on each access, this yields null when no node has the name or the list is empty.
     */
    val image : RemoteHeaderContent?
        get() = headerContent.find { it.name == "image" }
    val richText : RemoteHeaderContent?
        get() = headerContent.find { it.name == "richtext" }
}
