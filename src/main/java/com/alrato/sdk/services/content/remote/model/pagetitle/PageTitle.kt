package com.alrato.sdk.services.content.remote.model.pagetitle

/**
 * The title of a content page.
 */
data class PageTitle(
    val text: String?,
)
