package com.alrato.recipes.data.remote.model.content

/**
 * Represents remote navigation object which wraps remote object
 */
data class RemoteNavigationLink(
    val title: String?,
    val path: String?,
    val thumbnail: RemoteThumbnail?
)
