/*
 * Holds total and saturated fat as nullable doubles, each left null when absent.
 */
package com.alrato.recipes.data.remote.model.recipesummary

data class RemoteFat(
    val total: Double?,
    val saturated: Double?
)
