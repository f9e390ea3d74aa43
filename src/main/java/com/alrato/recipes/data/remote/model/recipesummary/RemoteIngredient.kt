/*
 * One ingredient with a required id and name; notes, quantity and measurement are nullable, and
 * lineNumber and quantityMultiplier are strings, not numbers.
 */
package com.alrato.recipes.data.remote.model.recipesummary

data class RemoteIngredient(
    val id: String,
    val name: String,
    val preparationNotes: String?,
    val lineNumber: String?,
    val quantity: Double?,
    val measurement: String?,
    val quantityMultiplier: String?
)
