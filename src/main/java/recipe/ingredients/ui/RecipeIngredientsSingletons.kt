/*
 * Holds the composable lambdas that fill the ingredients loading skeleton as vals on an object, so
 * the screen passes the same lambda instances on every recomposition. shimmerListContent stacks
 * the recipe header bars above five placeholder product pods, while cardContent wraps the bar from
 * shimmerCardContent in its own ShimmerContainer for the footer card.
 */
package recipe.ingredients.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.shared.ProductPodLoading
import ui.shared.ShimmerContainer
import ui.shared.SkeletonRow

object RecipeIngredientsSingletons {
    /**
     * The row index is ignored, so every row is the same ProductPodLoading placeholder.
     */
    val itemsContent: @Composable LazyItemScope.(Int) -> Unit = {
        ProductPodLoading()
    }

    val shimmerListContent: @Composable BoxWithConstraintsScope.() -> Unit = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            showRecipeDataLoading()

            // Scrolling is disabled so the placeholder list stays still, and it always holds
            // exactly five rows.
            LazyColumn(
                userScrollEnabled = false
            ) {
                items(5, itemContent = itemsContent)
            }
        }
    }

    val shimmerCardContent: @Composable BoxWithConstraintsScope.() -> Unit = {
        Box(
            modifier = Modifier.padding(16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // One full-width 40dp bar inside 16dp padding.
            SkeletonRow(
                modifier = Modifier.fillMaxWidth().height(40.dp)
            )
        }
    }

    val cardContent: @Composable ColumnScope.() -> Unit = {
        ShimmerContainer(
            content = shimmerCardContent
        )
    }
}
