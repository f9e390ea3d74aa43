package com.alrato.sdk.services.content.remote.model.category

/**
 * One navigation link of a home content component: its label and the address it opens.
 */
data class RemoteHomeContentNavigationLink(
    val text: String,
    val url: String,
)
