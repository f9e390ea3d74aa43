/*
 * Carries one recipe's id, title, total time, optional images, logo and url, and its rating totals
 * and meal flag.
 */
package app.recipes.summary

import com.alrato.recipes.domain.model.recipe.RecipeId

data class RecipeSummary(
    val id: RecipeId,
    val title: String,
    val totalTime: Int,
    val images: Image?,
    val logo: Image?,
    val url: String?,
    val totalRatings: Int,
    val averageRating: Float,
    val isMealMath: Boolean,
)
