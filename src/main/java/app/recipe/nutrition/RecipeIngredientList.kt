package app.recipe.nutrition

/**
 * One step of a recipe's method, as plain text.
 */
data class RecipeIngredientList(
    val step: String,
)
