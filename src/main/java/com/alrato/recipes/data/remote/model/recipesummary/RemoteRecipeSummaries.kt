/*
 * Groups recipe summaries with filters, optional preferences and a total match count.
 */
package com.alrato.recipes.data.remote.model.recipesummary

data class RemoteRecipeSummaries(
    val recipes: List<RemoteRecipeSummary> = listOf(),
    val filters: List<RemoteFilter> = listOf(),
    val preferences: RemotePreferences?,
    val totalMatches: Int,
)
