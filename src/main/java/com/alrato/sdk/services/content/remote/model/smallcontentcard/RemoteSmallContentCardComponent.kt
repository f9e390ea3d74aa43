/*
 * Groups optional text and small cards, classified by resource type path.
 */
package com.alrato.sdk.services.content.remote.model.smallcontentcard

import com.alrato.sdk.services.content.remote.model.contentcard.RemoteContentCardText

data class RemoteSmallContentCardComponent(
    val resourceType: String,
    val textArea: RemoteContentCardText?,
    val items: List<RemoteSmallContentCard>?
) {
    /**
     * Tests only the text after the last slash, or the whole string if there is none, so
     * "a/sectiontitle" matches.
     */
    fun isSectionTitle() = resourceType.substringAfterLast("/").contains("sectiontitle")

    fun isShopWindows() = resourceType.substringAfterLast("/").contains("shopwindows")
}
