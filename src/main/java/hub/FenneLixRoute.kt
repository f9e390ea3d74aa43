package hub

import androidx.compose.runtime.Composable
import app.recipes2.RecipeId2
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.recipes.domain.model.recipe.RecipeId
import fennelix.ui.FenneLixScreen

/**
 * The recipe hub destination of the nav host: the hub screen with the nav host's callbacks. The
 * flag drops the bottom inset, as on the other recipe screens.
 */
@Composable
internal fun showFenneLix(
    isAuthenticated: Boolean,
    navigateToRecipeCategories: () -> Unit,
    navigateToSubCategory: (RecipeId2, String) -> Unit,
    navigateToRecipe: (RecipeId) -> Unit,
    navigateToSearch: (String) -> Unit,
    navigateToTrolley: () -> Unit,
    closeScreen: () -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit,
) {
    FenneLixScreen(
        useSafePadding = isAuthenticated,
        navigateToCategories = navigateToRecipeCategories,
        navigateToCategory = navigateToSubCategory,
        navigateToRecipe = navigateToRecipe,
        navigateToSearch = navigateToSearch,
        navigateToTrolley = navigateToTrolley,
        navigateBack = closeScreen,
        trackPageHit = trackPageHit,
    )
}
