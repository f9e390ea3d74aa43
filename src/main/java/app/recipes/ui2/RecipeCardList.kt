/*
 * Renders a vertically scrolling list of recipe cards, optionally headed by a caption label and
 * ending with a skeleton card while hasMore is true. The skeleton calls fetchMoreData when it
 * appears, so scrolling to the end drives paging; new results reach the list only through updated
 * recipes and hasMore arguments.
 */
package app.recipes.ui2

import android.content.res.Resources
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.persistent.PersistentList
import app.typography.AlratoThemeAccess
import androidx.compose.material3.Text
import com.alrato.recipes.domain.model.recipe.RecipeId
import com.alrato.ui.utils.StringContent
import ui.fennelix.UiRecipeSummary

@Composable
private fun CountLabel(
    content: StringContent,
) {
    val resources: Resources = LocalContext.current.resources
    Text(
        text = content.resolve(resources),
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
            .testTag("countLabel"),
        color = AlratoThemeAccess.alratoColors.textSecondary,
        style = AlratoThemeAccess.alratoTypography.caption,
    )
}

@Composable
fun LoadMoreSkeletonRecipeCard(fetchMoreData: () -> Unit) {
    // Keyed on Unit, so the fetch runs once each time this card enters composition, not on every
    // recomposition; scrolling it away and back fires it again.
    LaunchedEffect(Unit) {
        fetchMoreData()
    }
    SkeletonRecipeCard()
}

@Composable
fun RecipeCardList(
    recipes: PersistentList<UiRecipeSummary>,
    hasMore: Boolean,
    fetchMoreData: () -> Unit,
    navigateToRecipe: (RecipeId, Int) -> Unit,
    resolveUrl: (String, Int, Int) -> String,
    content: StringContent? = null,
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth(),
        contentPadding = PaddingValues(vertical = 16.dp),
    ) {
        if (content != null) {
            item { CountLabel(content) }
        }
        // Recipe ids must be unique as keys, and the index given to navigateToRecipe counts only
        // recipes, e.g. the first card gets 0 even with the label above it.
        itemsIndexed(
            items = recipes,
            key = { _, recipe -> recipe.id },
        ) { index, recipe ->
            RecipeCard(
                recipeSummary = recipe,
                resolveUrl = resolveUrl,
                onClick = { navigateToRecipe(recipe.id, index) },
            )
        }
        if (hasMore) {
            item {
                LoadMoreSkeletonRecipeCard(fetchMoreData)
            }
        }
    }
}
