/*
 * Holds a book slot card's text area and its resource type.
 */
package com.alrato.sdk.services.content.remote.model.bookslot

import com.alrato.sdk.services.content.remote.model.contentcard.RemoteContentCardText

data class RemoteBookSlotCard(
    private val resourceType: String,
    val textArea: RemoteContentCardText
) {

    /**
     * Only the last path segment is checked, so "a/b/fullwidthnavigation" gives true.
     */
    fun isFullWidthNavigation() = resourceType.substringAfterLast("/").contains("fullwidthnavigation")

}
