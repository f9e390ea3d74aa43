/*
 * Carries query parameters as string key-value pairs; the default is an empty map.
 */
package com.alrato.recipes.data.remote.model.content.categories

data class RemoteCategorySearchParams(
    val queryParams: Map<String, String> = emptyMap()
)
