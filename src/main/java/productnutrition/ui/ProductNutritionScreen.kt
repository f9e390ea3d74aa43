/*
 * Shows a product's nutrition table inside ProductDetailsScaffold, drawing from the view model's
 * state. The view model loads the product when the lifecycle is created, and each resume reports a
 * page hit with the product line number. Every NutritionItem becomes one lazy list entry. A header
 * turns into a large title, and a table row turns into a row of equal-width cells.
 */
package productnutrition.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.nutrition.NutritionCell
import app.nutrition.NutritionItem
import app.typography.AlratoThemeAccess as AppTheme
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import product.nutrition.ProductNutritionViewModel
import product.ui.ProductDetailsScaffold

/**
 * The product's nutrition table: its headers, then rows of name and value cells, each row with an
 * optional divider beneath.
 */
@Composable
fun ProductNutritionScreen(
    onNavigateBack: () -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit,
    viewModel: ProductNutritionViewModel = hiltViewModel<ProductNutritionViewModel>(),
) {
    // Collection pauses while the lifecycle is below STARTED, and each new state recomposes the
    // list.
    val viewState by viewModel.state.collectAsStateWithLifecycle()

    // Fetched once per lifecycle creation; every resume records a page hit.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) { viewModel.fetchProductDetails() }
    // The line number is read from the view model at the moment of each resume, so the hit reports
    // whatever value it holds then.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { trackPageHit(FirebaseScreen.ProductNutrition(viewModel.getProductLineNumber().value)) }

    ProductDetailsScaffold(
        titleResId = R.string.product_nutrition_title,
        onNavigateBack = onNavigateBack,
    ) { padding: PaddingValues, listState ->
        LazyColumn(
            state = listState,
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = 16.dp)
                .testTag("productNutritionContent"),
        ) {
            items(viewState.items) { item ->
                when (item) {
                    is NutritionItem.Header -> Text(item.text, style = AppTheme.typography.titleLarge, modifier = Modifier.padding(top = 24.dp))
                    is NutritionItem.TableRow -> {
                        Row(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                            // Every cell takes weight 1f, so a row of two cells splits the width
                            // in halves and a row of three splits it in thirds; an indented name
                            // keeps its share but starts 16dp further in.
                            item.cells.forEach { cell ->
                                Text(
                                    cell.text.asString(),
                                    style = if (cell is NutritionCell.Title) AppTheme.typography.titleSmall else AppTheme.typography.bodyMedium,
                                    modifier = Modifier.weight(1f).padding(start = if (cell is NutritionCell.IndentedName) 16.dp else 0.dp),
                                )
                            }
                        }
                        // The divider sits in the same lazy item as its row, so the two scroll and
                        // recycle together.
                        if (item.hasDivider) HorizontalDivider()
                    }
                }
            }
        }
    }
}
