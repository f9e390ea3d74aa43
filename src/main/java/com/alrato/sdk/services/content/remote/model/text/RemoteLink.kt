package com.alrato.sdk.services.content.remote.model.text

/**
 * A link inside a text content node: its label and the address it opens.
 */
data class RemoteLink(
    val text: String,
    val url: String,
)
