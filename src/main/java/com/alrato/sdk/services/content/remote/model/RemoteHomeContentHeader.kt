package com.alrato.sdk.services.content.remote.model

/**
 *  Model class for the header in the remote home content.
 *
 *  @property dynamicImages The collection of dynamic images associated with this payload.
 */
data class RemoteHomeContentHeader(
        val dynamicImages: RemoteHomeContentDynamicImages
)
