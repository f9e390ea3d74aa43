/*
 * Describes an image by file reference, dynamic image set and alternative text; every field is
 * nullable, so an instance may carry no image source at all.
 */
package com.alrato.recipes.data.remote.model.recipesummary

import com.alrato.sdk.services.content.remote.model.shared.RemoteContentDynamicImages

data class RemoteImage(
    val fileReference: String?,
    val dynamicImages: RemoteContentDynamicImages?,
    val alternativeText: String?
)
