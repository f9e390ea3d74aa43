/*
 * Wraps the text of one step as a required, non-null string.
 */
package com.alrato.recipes.data.remote.model.recipesummary

data class RemoteStep(
    val step: String,
)
