package com.alrato.recipes.data.remote.model.content

import com.alrato.sdk.services.content.remote.model.shared.RemoteContentDynamicImages

/**
 * Represents a remote image object
 */
data class RemoteImage(
    val dynamicImageUrls: RemoteContentDynamicImages
)
