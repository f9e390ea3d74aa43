package com.alrato.recipes.data.remote.model.content

import com.alrato.sdk.services.content.remote.model.shared.RemoteContentDynamicImages

/**
 * Represents a remote thumbnail object which has image urls
 */
data class RemoteThumbnail(
    val dynamicImages: RemoteContentDynamicImages
)
