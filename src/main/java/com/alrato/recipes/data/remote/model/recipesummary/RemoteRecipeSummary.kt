/*
 * Describes one recipe summary, in which only the id is required and every other field may be
 * null.
 */
package com.alrato.recipes.data.remote.model.recipesummary

data class RemoteRecipeSummary(
    val id: String,
    val title: String?,
    val description: RemoteDescription?,
    val totalTime: Int?,
    val images: List<RemoteImage>?,
    val logos: List<RemoteImage>?,
    val url: String?,
    val isLegacy: Boolean?,
    val isMealMath: Boolean?,
    val totalRatings: Int?,
    val averageRating: Float?,
)
