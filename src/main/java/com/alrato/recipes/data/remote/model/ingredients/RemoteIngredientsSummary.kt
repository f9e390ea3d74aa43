/*
 * Wraps the ingredient list, which defaults to empty when not supplied.
 */
package com.alrato.recipes.data.remote.model.ingredients

data class RemoteIngredientsSummary(
    val ingredients: List<RemoteIngredientSummary> = emptyList()
)
