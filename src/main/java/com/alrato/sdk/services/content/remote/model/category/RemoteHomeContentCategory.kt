/*
 * Home content category whose kind is read from the last path segment of its resource type.
 */
package com.alrato.sdk.services.content.remote.model.category

data class RemoteHomeContentCategory(
    private val resourceType: String,
    val textArea: RemoteContentTextArea?,
    val navigationLinks: List<RemoteHomeContentNavigationLink>?
) {

    /**
     * This is a substring match, so "x/navigationlinksgrid" also counts as navigation links.
     */
    fun isNavigationLinks() = resourceType.substringAfterLast("/").contains("navigationlinks")

    fun isSectionTitle() = resourceType.substringAfterLast("/").contains("sectiontitle")

}
