/*
 * Models a home content card; Gson maps the JSON keys image and icons onto renamed fields.
 */
package com.alrato.sdk.services.content.remote.model.contentcard

import com.google.gson.annotations.SerializedName

internal data class RemoteHomeContentCard(
    private val resourceType: String,
    val textArea: RemoteContentCardText,
    val analytics: RemoteContentCardAnalytics?,
    @SerializedName("image") val contentCardImage: RemoteContentCardImage?,
    @SerializedName("icons") val offerTag: ContentCardOfferIcons?
) {
    /**
     * Tests only the text after the last slash, case-sensitively: "a/sectiontitle-x" gives true,
     * "sectiontitle/card" gives false, and with no slash the whole string is tested.
     */
    val isSectionTitle: Boolean
        get() = resourceType.substringAfterLast("/").contains("sectiontitle")
}
