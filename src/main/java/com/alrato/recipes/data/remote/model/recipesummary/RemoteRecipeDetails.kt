/*
 * Holds one recipe's full details, keyed by a required id. Most fields are nullable, but
 * ingredient groups, nutrition and the isMealMath flag are always required.
 */
package com.alrato.recipes.data.remote.model.recipesummary

data class RemoteRecipeDetails(
    val id: String,
    val title: String?,
    val description: RemoteDescription?,
    val totalTime: Int?,
    val images: List<RemoteImage>?,
    val logos: List<RemoteImage>?,
    val url: String?,
    val averageRating: Float?,
    val servingSize: Int?,
    val preparationTime: Int?,
    val cookingTime: Int?,
    val ingredientGroups: List<RemoteIngredientGroups>,
    val method: List<RemoteStep>?,
    val cooksTip: RemoteCooksTip?,
    val nutritional: RemoteNutrition,
    val isMealMath: Boolean,
)
