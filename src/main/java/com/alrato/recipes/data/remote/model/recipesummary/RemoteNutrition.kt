/*
 * Groups a recipe's nutrition: energy, fat and carbohydrates are required, and the rest may be
 * null.
 */
package com.alrato.recipes.data.remote.model.recipesummary

data class RemoteNutrition(
    val energy: RemoteEnergy,
    val fat: RemoteFat,
    val carbohydrates: RemoteCarbohydrates,
    val protein: Double?,
    val salt: Double?,
    val fibre: Double?
)
