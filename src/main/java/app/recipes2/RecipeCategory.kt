/*
 * Holds a recipe category's id, display name and image URL.
 */
package app.recipes2

data class RecipeCategory(
    val id: RecipeId2,
    val name: String,
    val imageUrl: String,
)
