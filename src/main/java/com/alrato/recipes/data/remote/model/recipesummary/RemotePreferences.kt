/*
 * Request preferences; every field is nullable, so each one may be left unset.
 */
package com.alrato.recipes.data.remote.model.recipesummary

data class RemotePreferences(
    val excludeLegacy: Boolean?,
    val size: Int?,
    val sortBy: String?,
    val start: Int?,
    val onlyShoppable: Boolean?
)
