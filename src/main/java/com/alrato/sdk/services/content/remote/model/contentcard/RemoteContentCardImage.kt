/*
 * Resolves to the landscape image's highQuality100 URL, or null when any link is missing.
 */
package com.alrato.sdk.services.content.remote.model.contentcard

class RemoteContentCardImage(private val landscapeImage: RemoteLandscapeImage?) {
    val imageUrl: String?
        get() = landscapeImage?.dynamicImages?.highQuality100
}
