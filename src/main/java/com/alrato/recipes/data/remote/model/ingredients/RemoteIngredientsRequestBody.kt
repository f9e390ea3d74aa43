/*
 * Request payload for one recipe's ingredients; the trolley id may be null.
 */
package com.alrato.recipes.data.remote.model.ingredients

data class RemoteIngredientsRequestBody(
    val recipeId: String,
    val trolleyId: String?,
)
