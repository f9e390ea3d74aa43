/*
 * Renders a product's ingredient list inside the shared product-details scaffold, driven by the
 * view model's state flow. The screen collects that state in a lifecycle-aware way. It asks the
 * view model to fetch details when the lifecycle reaches ON_CREATE and reports a page hit with the
 * current product line number on every resume. Each list entry is either a title, drawn as a
 * heading, or a description, drawn as ingredient text plus an optional allergy-advice block.
 */
package product.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.bindingadapters.formatBoldTags
import app.ingredients2.IngredientItem
import app.productingredients.ProductIngredientsViewModel
import app.typography.AlratoThemeAccess as AppTheme
import androidx.compose.material3.Text
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R

@Composable
fun ProductIngredientsScreen(
    onNavigateBack: () -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit,
    viewModel: ProductIngredientsViewModel = hiltViewModel<ProductIngredientsViewModel>()
) {
    // Collection pauses while the lifecycle is below STARTED, so the list only recomposes from
    // state emitted while the screen is visible.
    val viewState by viewModel.state.collectAsStateWithLifecycle()

    // Runs when the owner's lifecycle reaches ON_CREATE rather than on each recomposition, so
    // recomposing does not trigger another fetch.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) { viewModel.fetchProductDetails() }
    // ON_RESUME fires on each return to the foreground, so coming back from another screen logs
    // another hit; the line number is read at that moment.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { trackPageHit(FirebaseScreen.ProductIngredients(viewModel.productLineNumber.value)) }

    ProductDetailsScaffold(
        titleResId = R.string.product_ingredients_title,
        onNavigateBack = onNavigateBack
    ) { padding: PaddingValues, listState ->
        LazyColumn(
            state = listState,
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(start = 16.dp, end = 16.dp, bottom = 32.dp)
                .testTag("productIngredientsContent")
        ) {
            // Items carry no key, so they are tracked by position and the order of
            // viewState.ingredients alone decides the layout.
            items(
                items = viewState.ingredients
            ) { item ->
                when (item) {
                    is IngredientItem.Title -> showTitle(item)
                    is IngredientItem.Description -> showIngredientItem(item)
                }
            }
        }
    }
}

@Composable
private fun showTitle(title: IngredientItem.Title) {
    Text(
        text = title.title,
        color = AppTheme.colors.textPrimary,
        style = AppTheme.typography.heading,
        modifier = Modifier
            .padding(vertical = 16.dp)
            .testTag("ingredientsTitle")
    )
}

@Composable
private fun showIngredientItem(description: IngredientItem.Description) {
    Column {
        // A null ingredients value draws nothing here. The text gets a 16dp top gap only when
        // hasHeader is false.
        description.ingredients?.let {
            Text(
                text = formatBoldTags(it,
                    boldSpanStyle = AppTheme.typography.heading.toSpanStyle()
                        .copy(color = AppTheme.colors.textPrimary, fontWeight = FontWeight.Bold),
                    defaultSpanStyle = AppTheme.typography.bodySpan.copy(color = AppTheme.colors.textPrimary)),
                style = AppTheme.typography.body,
                modifier = Modifier
                    .padding(top = if (description.hasHeader) 0.dp else 16.dp)
                    .testTag("ingredientsText")
            )
        }

        // A null note omits the whole advice block, heading included.
        description.note?.let {
            // The advice heading is shown on its own, so it is stripped from the note text
            val remove = stringResource(id = R.string.product_ingredients_allergy_advice)

            Text(
                text = stringResource(id = R.string.product_ingredients_allergy_advice),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.heading,
                modifier = Modifier
                    .padding(top = 32.dp)
                    .testTag("ingredientsAdviceTitle")
            )

            // Bold runs use the body span rather than the heading span, so bold words in the note
            // stay body-sized. The case-insensitive replace removes every occurrence of the
            // heading string, so the heading is not repeated in the note text.
            Text(
                text = formatBoldTags(
                    it.replace(remove, "", true),
                    boldSpanStyle = AppTheme.typography.bodySpan
                        .copy(color = AppTheme.colors.textPrimary, fontWeight = FontWeight.Bold),
                    defaultSpanStyle = AppTheme.typography.bodySpan.copy(color = AppTheme.colors.textPrimary)
                ),
                style = AppTheme.typography.body,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .testTag("ingredientsAdviceText")
            )
        }

    }
}
