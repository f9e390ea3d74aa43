/*
 * Carries one optional high-quality image URL for home content models.
 */
package com.alrato.sdk.services.content.remote.model.shared

data class RemoteHomeContentDynamicImages(
    val highQuality100: String?
)
