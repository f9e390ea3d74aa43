/*
 * Gson-mapped content card combining text, analytics, image and offer icons, where the JSON keys
 * image and icons fill contentCardImage and offerTag.
 */
package com.alrato.sdk.services.content.remote.model.contentcard

import com.google.gson.annotations.SerializedName

data class RemoteContentCard(
    private val resourceType: String,
    val textArea: RemoteContentCardText,
    val analytics: RemoteContentCardAnalytics?,
    @SerializedName("image")
    val contentCardImage: RemoteContentCardImage?,
    @SerializedName("icons")
    val offerTag: ContentCardOfferIcons?
) {
    /**
     * Checks only the segment after the last slash, so a/b/sectiontitle gives true; a value with
     * no slash is checked whole.
     */
    fun isSectionTitle() = resourceType.substringAfterLast("/").contains("sectiontitle")
}
