/*
 * Renders the recipe search screen from the view model's UI state: a search toolbar with a trolley
 * action, a snackbar host, and a body showing a loading skeleton, an error screen, a results list
 * or an empty message. Submitting a search sends an event to the view model, then hides the
 * keyboard and clears focus. One-shot effects from the view model either show a retry snackbar or
 * navigate to a recipe. Lifecycle events track a page hit on each resume and request the initial
 * data on create.
 */
package app.search.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.bindingadapters.formatBoldTags
import compose.withPaddingValues
import app.recipes.search2.RecipeSearchEffect
import app.recipes.ui2.RecipeCardList
import app.recipes.ui2.SkeletonRecipeCard
import app.resources7.DimenIds
import app.resources9.DrawableIds
import app.resources9.StringIds
import app.snackbar.CustomSnackbarHostAnimated
import app.snackbar.SnackbarDefaults
import app.snackbar.rememberSnackbarContentState
import app.snackbar.helpers.collectAsEffect
import app.typography.AppTheme
import app.typography.colorCLower
import app.typography.colorXLower
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.recipes.domain.model.recipe.RecipeId
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.launch
import search4.SearchEvent
import search4.SearchViewModel
import toolbar.ToolbarAction
import ui.shared.ErrorScreen as NetworkErrorScreen
import ui.shared.SearchToolbar
import ui.shared.ShimmerContainer

@Composable
fun SearchScreen(
    applyBottomPadding: Boolean,
    navigateToRecipe: (RecipeId, String) -> Unit,
    navigateToTrolley: () -> Unit,
    navigateBack: () -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit,
    viewModel: SearchViewModel,
) {
    // State is collected with lifecycle awareness, so collection pauses while the screen is below
    // the started state and resumes with the latest value.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    val focusManager = LocalFocusManager.current
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    val snackbarContentState = rememberSnackbarContentState()
    val context = LocalContext.current
    val resources = context.resources
    val coroutineScope = rememberCoroutineScope()

    // ON_RESUME fires every time the screen comes back to the foreground, so the page hit is
    // tracked on each return, not just once.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        trackPageHit(FirebaseScreen.RecipesSearch)
    }

    // Initial data is tied to ON_CREATE rather than ON_RESUME, so coming back from a recipe or the
    // trolley does not refetch.
    LifecycleEventEffect (Lifecycle.Event.ON_CREATE) {
        viewModel.fetchInitialData()
    }

    // Effects are one-shot events rather than state, so a failed request or an open-recipe request
    // is handled once and not replayed when state recomposes.
    viewModel.events.collectAsEffect { effect ->
        when (effect) {
            is RecipeSearchEffect.RequestFailed -> {
                // showSnackbar suspends until the snackbar is dismissed, so it runs in the
                // remembered scope. The retry action is stored before showing so the host's action
                // button calls this effect's retry.
                coroutineScope.launch {
                    // The isNoNetwork flag picks which message and action label the snackbar uses.
                    val networkResource = SnackbarDefaults.createSnackbarData(resources, effect.isNoNetwork)
                    snackbarContentState.updateAction(effect.retry)
                    snackbarContentState.showSnackbar(
                        networkResource.message,
                        networkResource.actionLabel,
                    )
                }
            }

            is RecipeSearchEffect.OpenRecipe -> {
                // Opening a recipe goes list tap, then OpenRecipe event, then view model, then
                // this effect. The view model therefore handles the tap before navigation, and its
                // searchSourcePage travels with the recipe id.
                navigateToRecipe(effect.recipeId, viewModel.searchSourcePage)
            }
        }
    }

    // imePadding lifts the scaffold content above the software keyboard while typing a search.
    Scaffold(
        modifier = Modifier.imePadding(),
        topBar = {
            SearchToolbar(
                navigationIconRes = DrawableIds.ic_arrow_back,
                navigationIconDescription = StringIds.acc_navigate_up,
                navigationAction = navigateBack,
                onSearch = { term ->
                    viewModel.onEvent(SearchEvent.Search(term))
                    softwareKeyboardController?.hide()
                    focusManager.clearFocus()
                },
                searchText = state.searchTerm,
                placeholderText = stringResource(StringIds.recipe_search_field_hint),
                elevationRes = DimenIds.default_toolbar_elevation,
                toolbarActions = persistentListOf(
                    ToolbarAction.TrolleyValue(state = state.trolleyButtonState, onClick = navigateToTrolley)
                )
            )
        },
        snackbarHost = {
            CustomSnackbarHostAnimated(snackbarContentState.snackbarHostState, snackbarContentState.action)
        },
        containerColor = AppTheme.colors.background,
    ) { paddings ->
        Box (
            modifier = Modifier
                .fillMaxSize()
                .withPaddingValues(paddings, applyBottomPadding),
            contentAlignment = Alignment.TopCenter
        ) {
            // Branch order sets priority. Loading wins over error, and error wins over results, so
            // a state with isLoading true and an error set still shows the skeleton. The last
            // branch is the complement of hasRecipes, so some branch always matches.
            when {
                state.isLoading -> {
                    LoadingScreen()
                }
                state.hasError -> {
                    // This relies on hasError implying a non-null error; if they ever disagree,
                    // the !! throws during composition.
                    val error = state.error!!
                    NetworkErrorScreen(
                        modifier = Modifier.fillMaxSize(),
                        isNetworkError = error.isNoNetwork(),
                        onRetryClick = error.retryAction,
                    )
                }
                state.hasRecipes -> {
                    // The list calls fetchMoreData itself while hasMore is true. Taps report the
                    // recipe id and its index, which go to the view model as an event rather than
                    // navigating directly.
                    RecipeCardList(
                        recipes = state.recipes,
                        hasMore = state.isPaginationAvailable,
                        fetchMoreData = viewModel::fetchMoreData,
                        navigateToRecipe = { recipeId, index ->
                            viewModel.onEvent(SearchEvent.OpenRecipe(recipeId, index))
                        },
                        resolveUrl = viewModel::getContentImageUrl,
                        content = state.totalRecipes,
                    )
                }
                !state.hasRecipes -> {
                    EmptyState(state.searchTerm)
                }
            }
        }
    }
}

/**
 * Mimics the results layout: a count bar followed by three placeholder recipe cards.
 */
@Composable
private fun LoadingScreen() {
    Column(
        modifier = Modifier.padding(top = 16.dp)
    ) {
        SkeletonResultsCount()
        SkeletonRecipeCard()
        SkeletonRecipeCard()
        SkeletonRecipeCard()
    }
}

/**
 * Shown when the search finished without error but returned no recipes; the search term is echoed
 * back in the message.
 */
@Composable
private fun EmptyState(searchTerm: String) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 40.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon is decorative, so it has no content description; the test tag lets UI tests
        // find it.
        Icon(
            painter = painterResource(DrawableIds.ic_search),
            contentDescription = null,
            modifier = Modifier
                .size(44.dp)
                .testTag("searchIcon"),
            tint = colorXLower,
        )
        // The string resource is filled with the search term first. Its bold tags are then
        // converted into styled spans using the two typography span styles, both recoloured to
        // colorCLower.
        val formattedAnnotatedText = formatBoldTags(
            LocalContext.current.getString(
                StringIds.search_no_results_message_alternative,
                searchTerm
            ),
            AppTheme.typography.bodyLarge.toSpanStyle().copy(color = colorCLower),
            AppTheme.typography.bodyMedium.toSpanStyle().copy(color = colorCLower)
        )

        Text(
            modifier = Modifier.padding(top = 16.dp),
            color = colorCLower,
            text = formattedAnnotatedText,
            textAlign = TextAlign.Center,
        )

        // This suggestion line uses the bodyMedium style directly instead of spans, because it has
        // no inserted term or markup.
        Text(
            text = stringResource(StringIds.search_no_results_suggestion_alternative),
            color = colorCLower,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.bodyMedium
        )
    }
}

@Composable
private fun SkeletonResultsCount() {
    // The inner Box has no content, so its fixed 120 by 16 dp size alone sets the area drawn
    // inside the shimmer container.
    ShimmerContainer(color = AppTheme.colors.background) {
        // placeholder bar shown where the results count will appear
        Box(modifier = Modifier.size(width = 120.dp, height = 16.dp))
    }
}
