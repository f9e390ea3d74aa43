package routing

import androidx.navigation.NavHostController
import com.alrato.recipes.presentation.navigation.RecipeRoute

/** Opens the recipe destination whose route the given RecipeRoute builds. */
fun navigateToRoute(navController: NavHostController, route: RecipeRoute) {
    navController.navigate(route.path)
}
