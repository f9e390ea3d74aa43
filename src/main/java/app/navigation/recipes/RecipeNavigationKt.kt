/*
 * Builds route strings by plain text substitution and navigates to a recipe route by its path.
 */
package app.navigation.recipes

import androidx.navigation.NavController
import com.alrato.recipes.presentation.navigation.RecipeRoute

fun buildRoute(route: String, params: Map<String, String>): String = replaceParams(route, params)

// Replaces every placeholder key in the route with its value.
private fun replaceParams(route: String, params: Map<String, String>): String {
    var result = route
    // Keys are matched as literal text, so "{id}"→"7" turns "recipe/{id}" into "recipe/7".
    for ((key, value) in params) {
        result = result.replace(key, value)
    }
    return result
}

fun NavController.navigateToRecipe(route: RecipeRoute) {
    navigate(route.path)
}
