/*
 * Holds one optional high-quality image URL, read by RemoteContentHeader.
 */
package com.alrato.sdk.services.content.remote.model.shared

data class RemoteContentDynamicImages(
    val highQuality100: String?
)
