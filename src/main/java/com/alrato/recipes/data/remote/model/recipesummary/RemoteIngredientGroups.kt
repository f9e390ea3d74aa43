/*
 * A titled group of ingredients; the list is non-null but may be empty.
 */
package com.alrato.recipes.data.remote.model.recipesummary

data class RemoteIngredientGroups(
    val title: String,
    val ingredients: List<RemoteIngredient>
)
