/*
 * Wraps optional dynamic images and exposes their highQuality100 URL as the header image, which is
 * null when either the images or that URL is absent.
 */
package com.alrato.sdk.services.content.remote.model.header

import com.alrato.sdk.services.content.remote.model.shared.RemoteContentDynamicImages

class RemoteContentHeader(
    private val dynamicImages: RemoteContentDynamicImages?
) {
    val imageUrl: String?
        get() {
            return dynamicImages?.highQuality100
        }
}
