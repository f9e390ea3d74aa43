/*
 * Describes one node in a tree of product carousel components. Each node holds text, rich text
 * blocks, a background colour, an image and nested child components. Its type flags are recomputed
 * from resourceType on every access.
 */
package com.alrato.sdk.services.content.remote.model.productcarousel

import com.alrato.sdk.services.content.remote.model.contentcard.RemoteContentCardText
import com.alrato.sdk.services.content.remote.model.text.RemoteRichTextMessageBlock
import com.alrato.sdk.services.offersexperience.model.RemoteDynamicImage

data class RemoteProductCarouselComponent(
    val resourceType: String,
    val textArea: RemoteContentCardText?,
    val blocks: List<RemoteRichTextMessageBlock>?,
    val childComponents: List<RemoteProductCarouselComponent>,
    val backgroundColor: String,
    val dynamicImages: RemoteDynamicImage
) {
    /**
     * Each flag checks only the text after the last "/" (the whole string if there is none) for a
     * substring, so "a/b/responsivegrid" sets only isResponsiveGrid.
     */
    val isContainer: Boolean
        get() = resourceType.substringAfterLast("/").contains("container")

    val isSectionTitle: Boolean
        get() = resourceType.substringAfterLast("/").contains("sectiontitle")

    val isResponsiveGrid: Boolean
        get() = resourceType.substringAfterLast("/").contains("responsivegrid")

    val isImage: Boolean
        get() = resourceType.substringAfterLast("/").contains("image")
}
