/*
 * Carries an optional search term and nested tag lists, both null by default.
 */
package com.alrato.recipes.data.remote.model.recipesummary

data class RemoteSearchData(
    val term: String? = null,
    val tags: List<List<String>>? = null,
)
