package com.alrato.recipes.data.remote.model.content

/**
 * Represents remote nodes object.
 */
data class RemoteNode(
    val resourceType: String,
    val navigationLinks: List<RemoteNavigationLink> = emptyList(),
    val tagList: List<List<String>> = emptyList(),
    val navigationTitle: String = ""
)
