/*
 * Holds two energy figures as nullable doubles, so callers must handle each being missing.
 */
package com.alrato.recipes.data.remote.model.recipesummary

data class RemoteEnergy(
    val kj: Double?,
    val kcals: Double?
)
