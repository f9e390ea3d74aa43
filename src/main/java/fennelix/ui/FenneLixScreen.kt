/*
 * Renders a recipe hub screen from the state of FenneLixViewModel. The view model's fetch runs on
 * the create event, and every resume logs a page hit and sets a white status bar with dark icons.
 * Inside a scaffold whose toolbar has a back arrow and a trolley action, the body picks one of
 * four branches: skeleton placeholders, an error screen, the full content list, or an empty
 * layout. Click lambdas built here first call a view model tracking method and then the matching
 * navigation callback. The private helpers lay out each branch's content.
 */
package fennelix.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.recipes.domain.model.recipe.RecipeId
import com.alrato.ui.utils.StringContent
import app.recipes2.RecipeId2
import app.recipes.ui2.CategoriesCarousel
import app.recipes.ui2.RecipeCard
import app.recipes.ui2.SkeletonRecipeCard
import app.resources7.DimenIds
import app.resources9.DrawableIds
import app.resources9.StringIds
import theme.AppTheme
import melbevo.SkeletonMelbeVo
import recipes.category.UiRecipeCategory
import fennelix.FenneLixViewModel
import ui.fennelix.UiRecipeSummary
import ui.shared.ErrorScreen as NetworkErrorScreen
import ui.shared.ShimmerContainer
import ui.shared.SkeletonRow
import ui.shared.Toolbar
import toolbar.ToolbarAction
import compose.withPaddingValues
import search.SearchTextField
import search.SkeletonSearch
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@Composable
fun FenneLixScreen(
    useSafePadding: Boolean,
    navigateToCategories: () -> Unit,
    navigateToCategory: (RecipeId2, String) -> Unit,
    navigateToRecipe: (RecipeId) -> Unit,
    navigateToSearch: (String) -> Unit,
    navigateToTrolley: () -> Unit,
    navigateBack: () -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit,
    viewModel: FenneLixViewModel = hiltViewModel()
) {
    // Collection runs only while the lifecycle is at least STARTED, so state updates are not
    // processed while the screen is in the background.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val systemUiController = rememberSystemUiController()
    // Resources are captured here because the click lambdas below run outside composition and
    // cannot call stringResource, yet must turn a category name into a plain String for
    // navigation.
    val resources = LocalContext.current.resources

    // Tied to the create event rather than resume, so coming back from another screen does not
    // refetch.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        viewModel.fetchData()
    }

    // Both the page hit and the status bar colour are reapplied on every resume, not only the
    // first, so each return to the foreground counts as a hit and restores the white bar.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        trackPageHit(FirebaseScreen.FenneLix)
        systemUiController.setStatusBarColor(color = Color.White, darkIcons = true)
    }

    Scaffold(
        topBar = {
            Toolbar(
                content = StringContent.Resources(StringIds.recipe_hub_title),
                navigationIconRes = DrawableIds.ic_arrow_back,
                navigationIconDescriptionRes = StringIds.acc_navigate_up,
                navigationAction = navigateBack,
                padding = WindowInsets.statusBars
                    .only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top)
                    .asPaddingValues(),
                elevationRes = DimenIds.default_toolbar_elevation,
                actions = persistentListOf(
                    ToolbarAction.TrolleyValue(
                        state = state.trolleyButtonState,
                        onClick = navigateToTrolley
                    )
                )
            )
        },
        containerColor = AppTheme.colors.shimmer
    ) { paddingValues ->
        val modifier = Modifier
            .fillMaxSize()
            .withPaddingValues(paddingValues, useSafePadding)

        // Scaffold padding is applied through withPaddingValues, whose useSafePadding flag
        // controls how it is used.
        Box(modifier = modifier) {
            // Branch order sets priority: loading wins over an error, and an error wins over
            // content. The last two branches are complements, so some branch always renders.
            when {
                state.isLoading -> SkeletonFenneLix()
                state.hasError -> {
                    // Relies on hasError implying a non-null error. If that ever fails, this
                    // throws instead of showing the error screen.
                    val error = state.error!!
                    NetworkErrorScreen(
                        modifier = Modifier.fillMaxSize(),
                        isNetworkError = error.isNoNetwork(),
                        onRetryClick = error.retryAction
                    )
                }
                // Each wrapper records its analytics event before navigating. Category clicks send
                // the id's raw value plus the carousel position, and the category name is resolved
                // to text for the destination.
                state.showRecipes -> FenneLixContent(
                    categories = state.categories,
                    recipes = state.recipes,
                    navigateToCategories = {
                        viewModel.trackExit()
                        navigateToCategories()
                    },
                    navigateToCategory = { category, position ->
                        viewModel.trackCategoryClick(category.id.value, position)
                        navigateToCategory(
                            category.id,
                            category.name.resolve(resources))
                    },
                    navigateToRecipe = { recipeId, position ->
                        viewModel.trackRecipeClick(recipeId.value, position)
                        navigateToRecipe(recipeId)
                    },
                    navigateToSearch = { searchTerm -> navigateToSearch(searchTerm) },
                    getImageUrl = viewModel::getImageUrl
                )
                // The carousel's see-all action here is the bare navigateToCategories callback,
                // without the trackExit call used in the content branch.
                !state.showRecipes -> EmptyRecipes(
                    categories = state.categories,
                    onRetry = navigateToCategories,
                    navigateToCategory = { category, position ->
                        viewModel.trackCategoryClick(category.id.value, position)
                        navigateToCategory(
                            category.id,
                            category.name.resolve(resources))
                    },
                    getImageUrl = viewModel::getImageUrl
                )
            }
        }
    }
}

/**
 * The carousel is drawn only when there are categories, so an empty list leaves just the centred
 * empty-recipes message.
 */
@Composable
private fun EmptyRecipes(
    categories: ImmutableList<UiRecipeCategory>,
    onRetry: () -> Unit,
    navigateToCategory: (UiRecipeCategory, Int) -> Unit,
    getImageUrl: (String, Int, Int) -> String
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.fillMaxSize()
    ) {
        if (categories.isNotEmpty()) {
            CategoriesCarousel(
                items = categories,
                navigateToCategory = navigateToCategory,
                navigateToCategories = onRetry,
                resolveUrl = getImageUrl
            )
        }
        RecipeEmptyScreen()
    }
}

/**
 * Shared section heading that takes a string resource id and lays it out full width and start
 * aligned, using the theme's titleLarge style and primary text colour.
 */
@Composable
internal fun HeaderTitle(
    @StringRes title: Int
) {
    Text(
        text = stringResource(id = title),
        modifier = Modifier
            .padding(start = 16.dp, top = 18.dp, end = 16.dp, bottom = 16.dp)
            .fillMaxWidth(),
        color = AppTheme.colors.textPrimary,
        textAlign = TextAlign.Start,
        style = AppTheme.typography.titleLarge
    )

}

/**
 * Lazy list with a fixed order: search field, category carousel, featured heading, then one card
 * per recipe. Unlike EmptyRecipes, the carousel is added even when categories is empty.
 */
@Composable
private fun FenneLixContent(
    categories: ImmutableList<UiRecipeCategory>,
    recipes: ImmutableList<UiRecipeSummary>,
    modifier: Modifier = Modifier,
    navigateToCategories: () -> Unit,
    navigateToCategory: (UiRecipeCategory, Int) -> Unit,
    navigateToRecipe: (RecipeId, Int) -> Unit,
    navigateToSearch: (String) -> Unit,
    getImageUrl: (String, Int, Int) -> String
) {
    // The 6dp bottom content padding keeps the last card off the screen edge without shifting the
    // top of the list.
    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(bottom = 6.dp)
    ) {
        // A submitted search term goes straight to navigateToSearch; this list keeps no query
        // state.
        item {
            SearchTextField(
                StringContent.Resources(StringIds.recipe_search_field_hint), modifier = Modifier
                    .padding(16.dp), singleLine = true, onSearch = navigateToSearch
            )
        }
        item {
            CategoriesCarousel(
                items = categories,
                navigateToCategory = navigateToCategory,
                navigateToCategories = navigateToCategories,
                resolveUrl = getImageUrl
            )
        }
        item {
            HeaderTitle(title = StringIds.recipe_hub_featured_title)
        }
        // The list index becomes the tracked position, so tapping the third recipe reports
        // position 2, counted after the three fixed header items.
        itemsIndexed(recipes) { index, recipe ->
            RecipeCard(
                recipeSummary = recipe,
                resolveUrl = getImageUrl,
                onClick = { navigateToRecipe(recipe.id, index) }
            )
        }
    }
}

/**
 * Shimmering 162 by 28 dp placeholder sized to stand in for a HeaderTitle while data loads.
 */
@Composable
fun SkeletonHeaderTitle(modifier: Modifier = Modifier) {
    ShimmerContainer(
        color = AppTheme.colors.shimmer
    ) {
        SkeletonRow(
            modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 6.dp)
                .size(162.dp, 28.dp),
            color = AppTheme.colors.skeleton
        )
    }
}

/**
 * Placeholder layout shown while loading: a search bar, a heading, a carousel-like row, a second
 * heading and three recipe cards, drawn on the scaffold's shimmer background.
 */
@Composable
private fun SkeletonFenneLix() {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SkeletonSearch(modifier = Modifier.padding(top = 16.dp))
        // These two spacers add up to a 28dp gap between the search placeholder and the first
        // heading.
        Spacer(modifier = Modifier.height(4.dp))
        Spacer(modifier = Modifier.height(24.dp))
        SkeletonHeaderTitle()
        SkeletonMelbeVo(
            modifier = Modifier.padding(start = 16.dp, top = 12.dp, bottom = 32.dp),
            color = AppTheme.colors.skeleton
        )
        SkeletonHeaderTitle()
        // A fixed count of three cards is drawn whatever the number of recipes that later load.
        SkeletonRecipeCard()
        SkeletonRecipeCard()
        SkeletonRecipeCard()
    }
}
