/*
 * Links a line number, kept as a string, to an integer quantity.
 */
package com.alrato.recipes.data.remote.model.ingredients

data class RemoteIngredientProduct(
    val lineNumber: String,
    val quantity: Int,
)
