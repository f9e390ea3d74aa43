/*
 * One filter option: a required name and a required integer count.
 */
package com.alrato.recipes.data.remote.model.recipesummary

data class RemoteFilterValue(
    val name: String,
    val count: Int
)
