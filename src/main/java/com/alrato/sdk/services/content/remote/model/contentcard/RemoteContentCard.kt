package com.alrato.sdk.services.content.remote.model.contentcard

import com.google.gson.annotations.SerializedName as c_2

data class RemoteContentCard(
    private val resourceType: String,
    val textArea: RemoteContentCardText,
    val analytics: RemoteContentCardAnalytics?,
    @c_2("image")
    val contentCardImage: RemoteContentCardImage?,
    @c_2("icons")
    val offerTag: ContentCardOfferIcons?
) {
    /**
     * Only the text after the last "/" is checked: "a/b/sectiontitle" matches, "sectiontitle/x"
     * does not.
     */
    fun isSectionTitle() = resourceType.substringAfterLast("/").contains("sectiontitle")
}
