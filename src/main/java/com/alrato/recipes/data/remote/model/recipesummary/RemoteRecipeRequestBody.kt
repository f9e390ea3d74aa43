/*
 * Recipe request body: only preferences must be given, while search, filters and excluded recipe
 * ids default to null.
 */
package com.alrato.recipes.data.remote.model.recipesummary

data class RemoteRecipeRequestBody(
    val search: RemoteSearchData? = null,
    val filters: List<RemoteRequestFilter>? = null,
    val excludeRecipeIds: List<String>? = null,
    val preferences: RemotePreferences
)
