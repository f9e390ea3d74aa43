/*
 * A titled filter with its list of values; neither the title nor the list may be null.
 */
package com.alrato.recipes.data.remote.model.recipesummary

data class RemoteFilter(
    val title: String,
    val values: List<RemoteFilterValue>
)
