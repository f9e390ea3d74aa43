/*
 * Pairs a category's locations with its image; both fields are required and non-null.
 */
package com.alrato.recipes.data.remote.model.content.categories

import com.alrato.recipes.data.remote.model.content.RemoteImage
import com.alrato.recipes.data.remote.model.content.RemoteLocations

data class RemoteCategoryWithTags(
    val locations: RemoteLocations,
    val image: RemoteImage
)
