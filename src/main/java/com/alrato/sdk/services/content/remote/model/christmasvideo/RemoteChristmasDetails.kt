/*
 * Holds nullable display fields for a video entry: name, header, call-to-action text and link,
 * thumbnail and video URLs.
 */
package com.alrato.sdk.services.content.remote.model.christmasvideo

internal data class RemoteChristmasDetails(
    val name: String?,
    val header: String?,
    val ctaText: String?,
    val ctaDeepLink: String?,
    val thumbnailImageURL: String?,
    val videoURL: String?
)
