/*
 * Renders a recipe section that shows the method tab, passing the held ingredient list fragments,
 * cook's tip and modifier straight to showMethodTab.
 */
package app.recipes.ui

import kotlinx.collections.immutable.ImmutableList
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.recipe.nutrition.CooksTip
import app.recipe.nutrition.RecipeIngredientList

internal class RecipeItemContent(
    private val fragments: ImmutableList<RecipeIngredientList>,
    private val cooksTip: CooksTip,
    private val modifier: Modifier,
) : RecipeContentSection {
    @Composable
    override fun RecipeContent(scope: LazyItemScope) {
        showMethodTab(fragments, cooksTip, modifier)
    }
}
