/*
 * Draws the recipe list screen for one category from a Hilt-provided view model and routes the
 * user's actions back to it. The view model's state is collected with lifecycle awareness. One-off
 * events from the view model either show a retry snackbar or trigger navigation. The body shows a
 * skeleton, an error, the recipe list or an empty screen, depending on the state. Two different
 * CategoryEvent types are used: events coming out of the view model use the recipes.category type,
 * aliased here as CategoryEffect, and user actions sent into it use the recipes.category2 type.
 */
package recipes.category.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.resources7.DimenIds
import app.resources9.DrawableIds
import app.resources9.StringIds
import app.recipes.ui2.LoadMoreSkeletonRecipeCard
import app.recipes.ui2.RecipeCard
import app.recipes.ui2.SkeletonRecipeCard
import app.snackbar.CustomSnackbarHostAnimated
import app.snackbar.SnackbarDefaults as SnackbarMessages
import app.snackbar.rememberSnackbarContentState
import app.snackbar.helpers.collectAsEffect
import app.typography.AppTheme
import compose.withPaddingValues
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.recipes.domain.model.categories.CategoryTags
import com.alrato.recipes.domain.model.recipe.RecipeId
import com.alrato.ui.utils.StringContent
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.launch
import fennelix.ui.RecipeEmptyScreen
import search.SearchTextField
import search.SkeletonSearch
import toolbar.ToolbarAction
import ui.shared.ErrorScreen as NetworkErrorScreen
import ui.shared.Toolbar
import ui.systembars.rememberSystemBarsStyler
import ui.systembars.setNavigationBarColorDefaults
import recipes.category.CategoryEvent as CategoryEffect
import recipes.category.CategoryViewState
import recipes.category2.CategoryEvent
import recipes.category2.CategoryViewModel

/**
 * Every navigation callback is called only from the event collector or from toolbar clicks. The
 * showSearch flag is used only to pick the body padding, together with the scaffold's padding,
 * through withPaddingValues.
 */
@Composable
fun CategoryScreen(
    categoryId: String,
    showSearch: Boolean,
    navigateToRecipe: (RecipeId) -> Unit,
    navigateToSearch: (searchTerm: String, tags: CategoryTags) -> Unit,
    navigateToTrolley: () -> Unit,
    navigateBack: () -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit,
    viewModel: CategoryViewModel = hiltViewModel(),
) {
    // The state is kept as a State object and its value is read inside each lambda, so only the
    // readers recompose when it changes. With this call, collection pauses while the lifecycle is
    // below STARTED.
    val state = viewModel.viewState.collectAsStateWithLifecycle()
    val snackbarState = rememberSnackbarContentState()
    val resources = LocalContext.current.resources
    val scope = rememberCoroutineScope()
    val systemBarsStyler = rememberSystemBarsStyler()

        // The failure branch runs the snackbar calls in their own coroutine on the remembered
        // scope. This lets the collector callback return straight away instead of waiting on the
        // snackbar.
        viewModel.events.collectAsEffect { effect ->
            when (effect) {
                is CategoryEffect.RequestFailed ->
                    scope.launch {
                        // The message and action label are chosen by whether the failure was a
                        // missing network.
                        val (message, actionLabel) = SnackbarMessages.createSnackbarData(
                            resources,
                            effect.isNoNetwork,
                        )
                        // The action is stored before the snackbar is shown. The host's onClick
                        // reads snackbarState.action, so tapping the action runs this failure's
                        // retry rather than one left from an earlier failure.
                        snackbarState.updateAction(newAction = effect.retry)
                        snackbarState.showSnackbar(
                            message = message,
                            actionLabel = actionLabel,
                        )
                    }
                is CategoryEffect.NavigateToSearch -> navigateToSearch(
                    effect.searchTerm,
                    effect.categoryTags,
                )
                is CategoryEffect.NavigateToRecipe -> navigateToRecipe(effect.recipeId)
            }
        }

    // ON_RESUME fires every time the screen comes back to the foreground, for example after
    // returning from a recipe. Each visit is therefore tracked as a separate page hit.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        trackPageHit(FirebaseScreen.RecipeCategory(categoryId))
    }

    // A lifecycle observer is caught up on events it has missed when it is added. That means
    // ON_CREATE is delivered when this effect first registers, and the initial fetch starts as
    // soon as the screen is composed.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        viewModel.fetchInitialData()
    }

    // SideEffect runs after every successful recomposition. The transparent navigation bar with
    // dark icons is therefore re-applied each time, not just once.
    SideEffect {
        systemBarsStyler.setNavigationBarColorDefaults(Color.Transparent, darkIcons = true)
    }

    // The toolbar takes only the top and horizontal status bar insets. The trolley action reflects
    // the trolley button state currently held in the view state.
    Scaffold(
        topBar = {
            val trolleyState = state.value.trolleyButtonState
            Toolbar(
                content = state.value.title,
                navigationIconRes = DrawableIds.ic_arrow_back,
                navigationIconDescriptionRes = StringIds.acc_navigate_up,
                navigationAction = navigateBack,
                padding = WindowInsets.statusBars
                    .only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top)
                    .asPaddingValues(),
                elevationRes = DimenIds.default_toolbar_elevation,
                actions = persistentListOf(
                    ToolbarAction.TrolleyValue(
                        onClick = navigateToTrolley,
                        state = trolleyState,
                    )
                ),
            )
        },
        snackbarHost = {
            CustomSnackbarHostAnimated(
                hostState = snackbarState.snackbarHostState,
                onClick = snackbarState.action,
            )
        },
        containerColor = AppTheme.colors.background,
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .withPaddingValues(paddingValues, showSearch),
            contentAlignment = Alignment.Center,
        ) {
            // The state is read once so that every branch tests the same snapshot. The order of
            // the branches matters: loading beats error, and error beats recipes. For example, if
            // a state has isLoading and hasError both true, it shows the skeleton.
            val currentState = state.value
            when {
                currentState.isLoading -> {
                    LoadingScreen()
                }
                currentState.hasError -> {
                    // The non-null assertion depends on hasError being true only when error is
                    // set. If that ever fails, this line throws a NullPointerException.
                    val error = currentState.error!!
                    NetworkErrorScreen(
                        modifier = Modifier.fillMaxSize(),
                        isNetworkError = error.isNoNetwork(),
                        onRetryClick = error.retryAction,
                    )
                }
                currentState.hasRecipes -> {
                    // Taps send OpenRecipe with the recipe's position in the list, and search
                    // submissions send Search. Paging and image URL lookup go straight to the view
                    // model's methods.
                    CategoryContent(
                        state = currentState,
                        fetchMore = viewModel::fetchMoreData,
                        onRecipeSelected = { recipeId, position ->
                            viewModel.onEvent(
                                CategoryEvent.OpenRecipe(
                                    recipeId = recipeId,
                                    index = position,
                                )
                            )
                        },
                        onSearchTermChange = { searchTerm ->
                            viewModel.onEvent(
                                CategoryEvent.Search(
                                    searchTerm = searchTerm,
                                )
                            )
                        },
                        getImageUrl = viewModel::getImageUrl,
                    )
                }
                // This branch is reached only when hasRecipes is false, so it works as the final
                // else.
                !currentState.hasRecipes -> {
                    RecipeEmptyScreen()
                }
            }
        }
    }

}

/**
 * Lays out a scrolling list: the search field first, then one card per recipe, then an optional
 * load-more card.
 */
@Composable
private fun CategoryContent(
    state: CategoryViewState,
    fetchMore: () -> Unit,
    onRecipeSelected: (RecipeId, Int) -> Unit,
    onSearchTermChange: (String) -> Unit,
    getImageUrl: (String, Int, Int) -> String,
) {
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(vertical = 16.dp),
    ) {
        item {
            SearchTextField(
                textHint = state.searchHint,
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 10.dp),
                singleLine = true,
                onSearch = onSearchTermChange,
            )
        }
        // The key is the recipe id, so the ids in state.recipes must be unique, because a lazy
        // list rejects duplicate keys. The index counts recipes only, not the search field item,
        // so the first recipe is reported as position 0.
        itemsIndexed(
            items = state.recipes,
            key = { _, recipe -> recipe.id },
        ) { index, recipe ->
            RecipeCard(
                recipeSummary = recipe,
                resolveUrl = getImageUrl,
                onClick = {
                    onRecipeSelected(recipe.id, index)
                },
            )
        }

        // The load-more card is added only while pagination is available, and it is given
        // fetchMore.
        if (state.isPaginationAvailable) {
            item {
                LoadMoreSkeletonRecipeCard(fetchMore)
            }
        }
    }
}

/**
 * Draws placeholders in the same shape as CategoryContent: 16dp vertical padding, a search
 * placeholder with 10dp below it, and then three recipe card placeholders.
 */
@Composable
private fun LoadingScreen() {
    Column(
        modifier = Modifier.padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SkeletonSearch(modifier = Modifier.padding(bottom = 10.dp))
        SkeletonRecipeCard()
        SkeletonRecipeCard()
        SkeletonRecipeCard()
    }
}
