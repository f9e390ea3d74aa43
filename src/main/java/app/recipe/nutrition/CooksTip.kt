package app.recipe.nutrition

/**
 * A cook's tip shown under a recipe's method, as plain text.
 */
data class CooksTip(
    val tip: String,
)
