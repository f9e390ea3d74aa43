/*
 * One ingredient's id and products; products may be null, which differs from empty.
 */
package com.alrato.recipes.data.remote.model.ingredients

data class RemoteIngredientSummary(
    val id: String,
    val products: List<RemoteIngredientProduct>?,
)
