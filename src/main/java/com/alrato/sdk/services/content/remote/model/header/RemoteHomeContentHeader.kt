/*
 * Wraps optional dynamic images for a home content header and exposes their high-quality image
 * URL.
 */
package com.alrato.sdk.services.content.remote.model.header

import com.alrato.sdk.services.content.remote.model.shared.RemoteHomeContentDynamicImages

class RemoteHomeContentHeader(
    private val dynamicImages: RemoteHomeContentDynamicImages?
) {
    fun getImageUrl() = dynamicImages?.highQuality100
}
