/*
 * Renders the recipe ingredients screen from its view state: a shimmering skeleton while loading,
 * or the shared error screen with a retry callback when loading failed. The skeleton pieces are
 * split between the private composables here and lambdas held in RecipeIngredientsSingletons,
 * which call back into showRecipeDataLoading for the recipe header bars.
 */
package recipe.ingredients.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.typography.ColorTokens
import recipe.ingredients.RecipeIngredientsViewState
import ui.shared.ErrorScreen as NetworkErrorScreen
import ui.shared.ShimmerContainer
import ui.shared.SkeletonRow

@Composable
fun RecipeIngredientsScreen(viewState: RecipeIngredientsViewState, onRetryClick: () -> Unit) {
    // Loading is checked first, so a state that is both loading and in error shows the skeleton,
    // and when neither flag is set nothing is drawn.
    when {
        viewState.isLoading -> {
            showLoadingScreen()
        }

        viewState.hasError -> {
            // isNetworkError is true only when an error is present and its isNoNetwork() returns
            // true; a null error gives false.
            NetworkErrorScreen(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 140.dp),
                isNetworkError = viewState.error?.isNoNetwork() == true,
                onRetryClick = onRetryClick
            )
        }
    }
}

@Composable
private fun showLoadingScreen() {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives the shimmer list the height left over after the footer card, so the
        // card stays below it.
        ShimmerContainer(
            modifier = Modifier.fillMaxWidth().weight(1f),
            content = RecipeIngredientsSingletons.shimmerListContent
        )

        showLoadingFooter()
    }
}

@Composable
private fun showLoadingFooter() {
    // Square-cornered card raised 6dp, whose content is the single shimmering bar from
    // cardContent.
    Card(
        shape = RectangleShape,
        colors = CardDefaults.cardColors(containerColor = ColorTokens.colorBLower),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 6.dp
        ),
        content = RecipeIngredientsSingletons.cardContent
    )
}

/**
 * Draws three 22dp skeleton bars of shrinking width (90%, 60%, then 15%), 6dp apart inside 16dp
 * padding; internal so shimmerListContent can call it.
 */
@Composable
internal fun showRecipeDataLoading() {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SkeletonRow(
            modifier = Modifier
                .fillMaxWidth(fraction = 0.9f)
                .height(22.dp)
        )

        SkeletonRow(
            modifier = Modifier
                .fillMaxWidth(fraction = 0.6f)
                .padding(top = 6.dp)
                .height(22.dp)
        )

        SkeletonRow(
            modifier = Modifier
                .fillMaxWidth(fraction = 0.15f)
                .padding(top = 6.dp)
                .height(22.dp)
        )
    }
}
