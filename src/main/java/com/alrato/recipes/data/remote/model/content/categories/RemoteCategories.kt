/*
 * Holds the single locations value that makes up a categories result.
 */
package com.alrato.recipes.data.remote.model.content.categories

import com.alrato.recipes.data.remote.model.content.RemoteLocations

data class RemoteCategories(val locations: RemoteLocations)
