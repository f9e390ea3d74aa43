/*
 * Immutable carbohydrate figures; total and sugars may each be null when absent.
 */
package com.alrato.recipes.data.remote.model.recipesummary

data class RemoteCarbohydrates(
    val total: Double?,
    val sugars: Double?
)
