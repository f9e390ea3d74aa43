/*
 * Shows the recipe categories screen in Jetpack Compose: a toolbar with back and trolley actions
 * sits above a body that shows a shimmer placeholder grid, an error screen or a two-column grid of
 * category cards. RecipeCategoriesScreen collects the view model's uiState with lifecycle
 * awareness, starts fetching on ON_CREATE and reports a page hit on each ON_RESUME. A card tap
 * travels up from CategoryElement through CategoriesContent as a callback, which first records the
 * click with its grid index and then navigates with the category id and name. Card image URLs come
 * from the view model's getImageUrl.
 */
package app.categories.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.category2.CategoryGridItem
import app.flags4.RecipesCategoriesViewModel
import compose.withPaddingValues
import app.recipes2.RecipeId2 as RecipeId
import app.resources.R
import app.resources7.DimenIds
import app.resources9.DrawableIds
import app.resources9.StringIds
import app.snackbar.helpers.clickableWithoutRipple
import app.typography.AppTheme
import app.typography.colorBUpper
import app.typography.colorLabelBackground
import app.typography.colorZLower
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.ui.utils.StringContent
import app.persistent.PersistentList
import kotlinx.collections.immutable.persistentListOf
import recipes.category.UiRecipeCategory
import toolbar.ToolbarAction
import ui.shared.MeasuredImage
import ui.shared.ErrorScreen as NetworkErrorScreen
import ui.shared.ShimmerContainer
import ui.shared.Toolbar
import ui.systembars.rememberSystemBarsStyler
import ui.systembars.setNavigationBarColorDefaults

@Composable
fun RecipeCategoriesScreen(applyTopInset: Boolean, navigateToCategory: (RecipeId, String) -> Unit, navigateToTrolley: () -> Unit, navigateBack: () -> Unit, trackPageHit: (FirebaseScreen) -> Unit, viewModel: RecipesCategoriesViewModel = hiltViewModel()) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val systemBarsStyler = rememberSystemBarsStyler()

    // ON_RESUME fires each time the screen comes back to the foreground, so the page hit is
    // tracked on every return, not just once.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        trackPageHit(FirebaseScreen.RecipeAllCategories)
    }
    // Fetching is tied to ON_CREATE rather than ON_RESUME, so coming back from a category or the
    // trolley does not start a new load.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        viewModel.fetchData()
    }
    // SideEffect runs after every successful recomposition, so the white navigation bar with dark
    // icons is applied again while this screen is composed.
    SideEffect {
        systemBarsStyler.setNavigationBarColorDefaults(Color.White, darkIcons = true)
    }
    Scaffold(
        topBar = {
            Toolbar(
                StringContent.Resources(StringIds.recipe_categories_title),
                DrawableIds.ic_arrow_back,
                StringIds.acc_navigate_up,
                navigateBack,
                padding = WindowInsets.systemBars.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top).asPaddingValues(),
                elevationRes = DimenIds.default_toolbar_elevation,
                actions = persistentListOf(ToolbarAction.TrolleyValue(state = uiState.trolleyButtonState, onClick = navigateToTrolley))
            )
        },
        containerColor = AppTheme.colors.background
    ) { paddingValues ->
        Box(modifier = Modifier.withPaddingValues(paddingValues, applyTopInset)) {
            // Loading is checked before the error, so a state that is both loading and failed
            // shows the skeleton grid.
            if (uiState.isLoading) {
                LoadingScreen()
            } else if (uiState.hasError) {
                // This assumes error is non-null whenever hasError is true; if it is null, the !!
                // throws a NullPointerException during composition.
                val error = uiState.error!!
                NetworkErrorScreen(Modifier.fillMaxSize(), isNetworkError = error.isNoNetwork(), onRetryClick = error.retryAction)
            } else {
                // The click handler records the click before navigating, so tracking happens even
                // though navigation then leaves the screen.
                CategoriesContent(
                    uiState.categories,
                    onCategoryClick = { id, name, index ->
                        viewModel.trackCategoryClick(id.value, index)
                        navigateToCategory(id, name)
                    },
                    imageUrl = viewModel::getImageUrl
                )
            }
        }
    }
}

@Composable
private fun CategoriesContent(categories: PersistentList<CategoryGridItem>, onCategoryClick: (RecipeId, String, Int) -> Unit, imageUrl: (String, Int, Int) -> String) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.fillMaxSize().background(colorZLower),
        contentPadding = PaddingValues(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The index is the item's position in the categories list, and it is what the click
        // tracking receives. Each item's span comes from its CategoryGridItem, so a span of 2
        // fills a whole row of this two-column grid.
        categories.forEachIndexed { index, categoryGridItem ->
            item(span = { GridItemSpan(categoryGridItem.span) }) {
                CategoryElement(categoryGridItem.category, index, onCategoryClick, imageUrl)
            }
        }
    }
}

@Composable
private fun CategoryElement(category: UiRecipeCategory, index: Int, onCategoryClick: (RecipeId, String, Int) -> Unit, imageUrl: (String, Int, Int) -> String) {
    val interactionSource = remember { MutableInteractionSource() }
    // clickableWithoutRipple reports presses to this shared interaction source, which drives the
    // pressed tint in place of a ripple.
    val isPressed by interactionSource.collectIsPressedAsState()
    // Tint the card while it is pressed
    val color = if (isPressed) {
        colorBUpper
    } else {
        Color.Unspecified
    }
    // The name is resolved once, so the label and the navigation callback get the same string.
    val name = category.name.asString()
    Column(
        modifier = Modifier
            .clickableWithoutRipple(interactionSource = interactionSource, onClick = { onCategoryClick(category.id, name, index) })
            .drawWithContent {
                drawContent()
                // The rectangle is drawn after drawContent, so with the Multiply blend it darkens
                // the image and label already drawn beneath it while the card is pressed.
                drawRect(color = color, blendMode = BlendMode.Multiply)
            }
    ) {
        // The image has a fixed height of 116dp, and the view model's URL function is passed
        // through as resolveUrl.
        MeasuredImage(category.image, Modifier.fillMaxWidth().height(116.dp), resolveUrl = imageUrl)
        Text(
            text = name,
            modifier = Modifier
                .background(colorLabelBackground)
                .fillMaxWidth()
                .heightIn(min = 48.dp)
                .padding(horizontal = 8.dp)
                .wrapContentHeight(Alignment.CenterVertically),
            style = AppTheme.typography.cardTitle
        )
    }
}

@Composable
private fun LoadingScreen() {
    // The placeholder grid cannot be scrolled, so it stays a fixed preview.
    Column(modifier = Modifier.background(AppTheme.colors.background).padding(16.dp)) {
        // Placeholder cards shown while loading; the first one spans both columns
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            userScrollEnabled = false
        ) {
            // With nine placeholders and the first spanning both columns, the grid shows one
            // full-width card and then four rows of two, five rows in all.
            repeat(9) { index ->
                item(span = { GridItemSpan(if (index == 0) 2 else 1) }) {
                    SkeletonCard()
                }
            }
        }
    }
}

@Composable
internal fun SkeletonCard() {
    // Each skeleton is a full-width 164dp box tinted with the theme's skeleton color inside the
    // shimmer.
    ShimmerContainer(color = AppTheme.colors.skeleton) {
        Box(modifier = Modifier.fillMaxWidth().height(164.dp))
    }
}
