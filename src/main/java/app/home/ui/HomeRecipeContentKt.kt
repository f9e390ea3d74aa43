/*
 * Renders the home screen's recipe categories section from a RecipeCategoriesState. The public
 * entry point draws nothing when the state reports empty. Otherwise the private CategoriesContent
 * shows a skeleton placeholder while loading, or a carousel once categories are present. The
 * carousel reports each tap as a category and its index. These are turned into the category's id
 * plus that index, while the view-all and image-URL callbacks are handed through unchanged.
 */
package app.home.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.recipes.ui2.CategoriesCarousel
import app.recipes2.RecipeId2
import theme.AppTheme
import app.typography.ColorTokens
import com.alrato.groceries.R
import com.alrato.ui.utils.StringContent
import home.productcarousel.RecipeCategoriesState
import ui.shared.SkeletonRow as skeletonHeaderTitle
import melbevo.SkeletonMelbeVo

@Composable
fun HomeRecipeContent(
    viewState: RecipeCategoriesState,
    getImageUrl: (String, Int, Int) -> String,
    onRecipeCategoryClick: (RecipeId2, Int) -> Unit,
    onViewAllCategoriesClick: () -> Unit
) {
    // isEmpty is checked before isLoading, so a state that is both empty and loading shows no
    // skeleton and takes up no space.
    if (!viewState.isEmpty) {
        CategoriesContent(viewState, onRecipeCategoryClick, onViewAllCategoriesClick, getImageUrl)
    }
}

@Composable
private fun CategoriesContent(
    viewState: RecipeCategoriesState,
    onRecipeCategoryClick: (RecipeId2, Int) -> Unit,
    onViewAllCategoriesClick: () -> Unit,
    getImageUrl: (String, Int, Int) -> String,
) {
    // Loading takes priority over data. When the state is neither loading nor holding categories,
    // no branch matches and nothing is drawn.
    when {
        viewState.isLoading -> {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top
            ) {
                // Placeholder for the carousel title row, sized to roughly a header line while the
                // real title is not yet shown.
                skeletonHeaderTitle(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp, bottom = 2.dp)
                        .size(width = 343.dp, height = 36.dp)
                )
                // Placeholder for the carousel items. It has 16dp start padding and zero end
                // padding, and a 32dp bottom gap below it.
                SkeletonMelbeVo(
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = 12.dp,
                        end = 0.dp,
                        bottom = 32.dp
                    ),
                    color = ColorTokens.colorAUpper
                )
            }
        }
        viewState.categories.isEmpty().not() ->
            Box(
                modifier = Modifier
                    .background(AppTheme.colors.categoryBackground)
                    .padding(vertical = 16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                CategoriesCarousel(
                    content = StringContent.Resources(R.string.recipe_home_categories_title),
                    items = viewState.categories,
                    navigateToCategory = { category, index ->
                        onRecipeCategoryClick(category.id, index)
                    },
                    navigateToCategories = onViewAllCategoriesClick,
                    resolveUrl = getImageUrl,
                )
            }
    }
}
