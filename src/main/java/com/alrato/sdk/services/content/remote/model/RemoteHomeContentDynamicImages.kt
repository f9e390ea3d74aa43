package com.alrato.sdk.services.content.remote.model

/**
 *  Model class for the dynamic images collection in the remote home content.
 *
 *  @property highQuality100 The URL for the high quality image.
 */
data class RemoteHomeContentDynamicImages(
        val highQuality100: String
)
