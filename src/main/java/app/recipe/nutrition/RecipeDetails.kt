package app.recipe.nutrition

import app.recipes.summary.Image as RecipeImage
import com.alrato.recipes.domain.model.recipe.RecipeId

/**
 * Contains all of the information required to display a recipe to the user.
 *
 * @property id the recipe's ID.
 * @property title the recipe's title.
 * @property description the recipe's description.
 * @property image the recipe's image.
 * @property logo the recipe's logo.
 * @property url the recipe's url.
 * @property averageRating the recipe's average rating.
 * @property servingSize how many people the recipe is designed to feed.
 * @property preparationTime how long the recipe requires for preparation.
 * @property cookTime how long the recipe requires for cooking.
 * @property ingredients the recipe's [Ingredient]s.
 * @property method the recipe's method steps.
 * @property cooksTip a cook's tip about the recipe.
 * @property nutritional nutritional information about the recipe.
 */
data class RecipeDetails(
    val id: RecipeId,
    val title: String,
    val description: String?,
    val image: RecipeImage?,
    val logo: RecipeImage?,
    val url: String?,
    val averageRating: Float,
    val servingSize: Int,
    val preparationTime: Int,
    val cookTime: Int,
    val ingredients: List<Ingredient>,
    val method: List<RecipeIngredientList>,
    val cooksTip: CooksTip?,
    val nutritional: Nutrition,
    val isMealMath: Boolean,
)
