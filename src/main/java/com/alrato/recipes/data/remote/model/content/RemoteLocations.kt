package com.alrato.recipes.data.remote.model.content

/**
 * Represents a response container model object
 */
data class RemoteLocations(
    val root: List<RemoteNode> = emptyList()
)
