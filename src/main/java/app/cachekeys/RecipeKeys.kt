/*
 * Builds recipe cache keys by adding a recipe_ prefix and replacing each hyphen in the id with an
 * underscore.
 */
package app.cachekeys

import kotlin.jvm.JvmInline

@JvmInline
value class RecipeKeys private constructor(val value: String) {
    companion object {

        fun recipeKey(recipeId: String) =
            RecipeKeys("recipe_${recipeId.replace("-", "_")}")
    }
}
