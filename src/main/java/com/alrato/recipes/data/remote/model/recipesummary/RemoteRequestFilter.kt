/*
 * Pairs a nullable filter title with a nullable list of values.
 */
package com.alrato.recipes.data.remote.model.recipesummary

data class RemoteRequestFilter(
    val title: String?,
    val values: List<String>?,
)
