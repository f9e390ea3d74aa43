/*
 * Request payload for categories; search parameters default to an empty instance when omitted.
 */
package com.alrato.recipes.data.remote.model.content.categories

data class RemoteCategoriesRequestBody(
    val customerId: String,
    val contentUrl: String,
    val customerSearchRequest: RemoteCategorySearchParams = RemoteCategorySearchParams(),
)
