/*
 * Holds one component of a remote content section, with optional text area, rich-text blocks and
 * small cards; the three flags classify it by resourceType.
 */
package com.alrato.sdk.services.content.remote.model

import com.alrato.sdk.services.content.remote.model.contentcard.RemoteContentCardText
import com.alrato.sdk.services.content.remote.model.smallcontentcard.RemoteSmallContentCard
import com.alrato.sdk.services.content.remote.model.text.RemoteRichTextMessageBlock

internal data class RemoteChristmasVideoComponent(
    val resourceType: String,
    val textArea: RemoteContentCardText?,
    val blocks: List<RemoteRichTextMessageBlock>?,
    val items: List<RemoteSmallContentCard>?,
) {
    /**
     * Only the text after the last slash is checked, and as a substring: "x/y/richtext" gives
     * true, and a string with no slash is checked whole.
     */
    val isRichText: Boolean get() = resourceType.substringAfterLast("/").contains(other = "richtext")
    val isSectionTitle: Boolean get() = resourceType.substringAfterLast("/").contains(other = "sectiontitle")
    val isShopWindows: Boolean get() = resourceType.substringAfterLast("/").contains(other = "shopwindows")
}
