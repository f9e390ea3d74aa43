/*
 * Holds the highlight text of a content title.
 */
package com.alrato.sdk.services.content.remote.model.shared

data class RemoteContentTitle(
    val highlight: String
)
