/*
 * Shows a recipe sub-category screen driven by a Hilt-provided view model: it collects the view
 * state with lifecycle awareness, starts the data fetch when the lifecycle reaches CREATED and
 * records a page hit on each resume. One-shot side effects are handled here, either by forwarding
 * OpenCategory to navigateToCategory or by showing a snackbar whose action retries the failed
 * request. The state picks one layout: a loading screen, an error screen inside a plain toolbar
 * scaffold, or a collapsing image toolbar over a lazy list of sub-categories. A tap on a list row
 * is dispatched to the view model as an OpenCategory action carrying the sub-category id, its
 * display name and its list index.
 */
package app.categories.ui2

import app.trolley6.CollapsingToolbar
import app.trolley6.DefaultBrowseCollapsedToolbarContent
import app.trolley6.ExpandedImageToolbarContent
import app.category.CategoryId
import com.alrato.groceries.R
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.recipes.domain.model.categories.CategoryTags
import com.alrato.ui.utils.StringContent
import ui.shared.ErrorScreen
import ui.shared.LoadingScreen
import ui.shared.Toolbar
import app.snackbar.helpers.collectAsEffect
import modifiers.throttledClickable
import app.recipes2.RecipeId2 as RecipeId
import images.ImageSetup
import app.persistent.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.launch
import modifiers.scaffoldPadding
import app.resources7.DimenIds
import app.resources9.DrawableIds
import app.resources9.StringIds
import app.snackbar.SnackbarDefaults as SnackbarMessages
import app.snackbar.rememberSnackbarContentState
import testing.testTagOf
import theme.AppTheme
import theme.CountTextColor
import theme.DividerColor
import theme.ItemBackgroundColor
import theme.PressedBackgroundColor
import theme.SubCategoryTextColor
import toolbar.ToolbarAction
import toolbar.TrolleyToolbarButtonState
import recipes.category.UiRecipeCategory
import app.categories3.CategoriesEvent as CategoryEvent
import app.flags4.CategoryEvent as RecipeSubCategoriesAction
import app.flags4.RecipeSubCategoriesViewModel
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Divider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * Wraps content in a Scaffold whose top bar has back navigation and a trolley action; the status
 * bar padding keeps the bar below the system status bar. The content lambda receives the
 * scaffold's inner padding and must apply it itself, as the error branch does through
 * scaffoldPadding.
 */
@Composable
private fun renderScaffold(
    title: String,
    trolleyState: TrolleyToolbarButtonState,
    navigateBack: () -> Unit,
    navigateToTrolley: () -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) = Scaffold(
    modifier = Modifier.statusBarsPadding(),
    topBar = {
        Toolbar(
            content = StringContent.Text(title),
            navigationIconRes = DrawableIds.ic_arrow_back,
            navigationIconDescriptionRes = StringIds.acc_navigate_up,
            navigationAction = navigateBack,
            elevationRes = DimenIds.default_toolbar_elevation,
            actions = persistentListOf(
                ToolbarAction.TrolleyValue(
                    onClick = navigateToTrolley,
                    state = trolleyState,
                ),
            ),
        )
    },
    containerColor = AppTheme.colors.screenBackground,
    content = content,
)

@Composable
private fun renderListDivider() {
    // The 16dp horizontal inset matches the horizontal padding of the sub-category rows, so the
    // divider lines up with the row text.
    Divider(
        modifier = Modifier.padding(horizontal = 16.dp),
        thickness = 1.dp,
        color = DividerColor,
    )
}

// ---------------------------------------------------------------------------- Screen
@Composable
fun recipeSubCategoriesScreen(
    categoryId: String,
    isTrolleyLoaded: Boolean,
    navigateToTrolley: () -> Unit,
    navigateToCategory: (CategoryId, String, Boolean, CategoryTags?) -> Unit,
    navigateBack: () -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit,
    viewModel: RecipeSubCategoriesViewModel = hiltViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED, and each new state recomposes the
    // when block further down.
    val state by viewModel.viewState.collectAsStateWithLifecycle()
    val snackbarHostState = rememberSnackbarContentState()

    val context = LocalContext.current
    val resources = context.resources
    val scope = rememberCoroutineScope()
    val systemUiController = rememberSystemUiController()

    // ON_RESUME fires every time the screen comes back to the foreground, so a page hit is
    // recorded on each return, not only the first time.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        trackPageHit(FirebaseScreen.RecipeSubCategory(categoryId))
    }

    // Tied to a lifecycle event rather than to composition, so recomposition does not fetch again.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        viewModel.fetchData()
    }

    // Side effects are one-shot events, so they are handled here instead of being held in the view
    // state.
    viewModel.sideEffectsFlow.collectAsEffect { effect ->
        when (effect) {
            is CategoryEvent.OpenCategory -> navigateToCategory(
                effect.categoryId,
                effect.categoryName,
                effect.fromCategories,
                effect.tags,
            )
            is CategoryEvent.RequestFailed -> {
                // showSnackbar is a suspend call, so it runs in the remembered composition scope
                // and does not hold up the side-effect collector; that scope is cancelled when the
                // screen leaves composition.
                scope.launch {
                    val snackbarData = SnackbarMessages.createSnackbarData(
                        resources,
                        effect.isNoNetwork,
                    )
                    // The retry lambda is set before the snackbar is shown, so its action button
                    // reruns the request that failed.
                    snackbarHostState.updateAction(effect.retry)
                    snackbarHostState.showSnackbar(snackbarData.message, snackbarData.actionLabel)
                }
            }
        }
    }

    // Switch over view state
    when {
        // Branch order sets priority: loading wins over error, and error wins over content. If
        // none of the three flags is set, nothing is drawn.
        state.isLoading -> LoadingScreen()
        state.hasError -> renderScaffold(
            title = state.categoryTitle,
            trolleyState = state.trolleyButtonState,
            navigateBack = navigateBack,
            navigateToTrolley = navigateToTrolley,
        ) { paddingValues ->
            val error = state.error!!
            // scaffoldPadding combines the scaffold's inner padding with isTrolleyLoaded, so the
            // error content is not covered by the toolbar.
            ErrorScreen(
                modifier = Modifier.fillMaxSize().scaffoldPadding(paddingValues, isTrolleyLoaded),
                isNetworkError = error.isNoNetwork(),
                onRetryClick = error.retryAction,
            )
        }
        state.hasSubCategories -> {
            // A transparent status bar with light icons lets the expanded header image draw behind
            // the status bar.
            systemUiController.setStatusBarColor(Color.Transparent, darkIcons = false)
            // The expanded slot gets the collapse progress and its measured width and height; the
            // view model resolves the category image URL for that exact size.
            CollapsingToolbar(
                expandedContent = { progress, width, height ->
                    ExpandedImageToolbarContent(
                        state.categoryTitle,
                        width,
                        height,
                        progress,
                        { _, _ ->
                            ImageSetup(
                                viewModel.resolveImageUrl(state.categoryImageUrl, width, height),
                                R.color.wGrey,
                            )
                        },
                        AppTheme.colors.imageBackground,
                    )
                },
                collapsedContent = { progress ->
                    DefaultBrowseCollapsedToolbarContent(
                        state.categoryTitle,
                        state.trolleyButtonState,
                        progress,
                        false,
                        navigateBack,
                        onTrolleyIconClick = navigateToTrolley,
                    )
                },
                body = {
                    Surface(modifier = Modifier.fillMaxSize()) {
                        // The row callback does not navigate itself; it dispatches an action, and
                        // navigation happens later through the OpenCategory side effect handled
                        // above.
                        renderSubCategories(
                            subCategories = state.subCategories,
                            onSubCategorySelected = { subCategoryId, subCategoryName, index ->
                                viewModel.dispatch(
                                    RecipeSubCategoriesAction.OpenCategory(subCategoryId, subCategoryName, index),
                                )
                            },
                        )
                    }
                },
            )
        }
        // else no-op
    }
}

// ---------------------------------------------------------------------------- Sub-categories
@Composable
private fun renderSubCategories(
    subCategories: PersistentList<UiRecipeCategory>,
    onSubCategorySelected: (RecipeId, String, Int) -> Unit,
) = LazyColumn(contentPadding = PaddingValues(bottom = 40.dp)) {

    // The first list item is a header with the number of sub-categories, so the row indices used
    // below are counted separately from this header.
    item { renderSubCategoryCount(subCategories.size) }

    // Each row and its divider share one lazy item, so every row is followed by a divider,
    // including the last one.
    subCategories.forEachIndexed { index, recipeSubCategory ->
        item {
            renderSubCategoryElement(recipeSubCategory, index, onSubCategorySelected)
            renderListDivider()
        }
    }
}

/**
 * A full-width band at least 48dp tall, with the count text centred in it.
 */
@Composable
private fun renderSubCategoryCount(count: Int) = Box(
    modifier = Modifier.fillMaxWidth()
        .heightIn(min = 48.dp)
        .background(AppTheme.colors.countBackground),
    contentAlignment = Alignment.Center,
) {
    // The count is passed as both format arguments of the string resource, for example 5 and 5
    // when there are five sub-categories.
    Text(
        text = stringResource(StringIds.categories_list_count, count, count),
        color = CountTextColor,
        textAlign = TextAlign.Center,
        style = AppTheme.typography.caption,
    )
}

@Composable
private fun renderSubCategoryElement(
    category: UiRecipeCategory,
    index: Int,
    onSubCategorySelected: (RecipeId, String, Int) -> Unit,
) {
    // Colour change on press
    val interactionSource = remember { MutableInteractionSource() }
    // Reads the press state from the same interaction source that throttledClickable uses, so the
    // background follows real presses on the row.
    val pressed by interactionSource.collectIsPressedAsState()
    val backgroundColor = if (pressed) PressedBackgroundColor else ItemBackgroundColor

    // The name is resolved once and reused for the label, the test tag and the selection callback.
    val name = category.name.asString()
    Row(modifier = Modifier.fillMaxWidth()) {
        // Only index 0 is marked as first. That row shows the name wrapped in the
        // all-category-recipes string, in semibold; every other row shows the plain name.
        renderSubCategoryText(
            isFirst = index == 0,
            text = name,
            modifier = Modifier.testTag(testTagOf(name.lowercase()))
                .background(backgroundColor)
                .throttledClickable(interactionSource = interactionSource) {
                    // The callback gets the plain resolved name and the original index, never the
                    // wrapped label shown on the first row.
                    onSubCategorySelected(category.id, name, index)
                },
        )
    }
}

@Composable
private fun renderSubCategoryText(isFirst: Boolean, text: String, modifier: Modifier = Modifier) = Row(
    modifier = modifier.fillMaxWidth()
        .heightIn(min = 60.dp)
        .padding(horizontal = 16.dp),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically,
) {
    Text(
        text = if (isFirst) stringResource(StringIds.all_category_recipes, text) else text,
        color = SubCategoryTextColor,
        textAlign = TextAlign.Start,
        overflow = TextOverflow.Ellipsis,
        style = if (isFirst) {
            // The bold weight is applied to a copy of the body style, so the shared theme
            // typography stays unchanged.
            AppTheme.typography.body.copy(fontWeight = FontWeight.SemiBold)
        } else {
            AppTheme.typography.body
        },
    )
    // The chevron is decorative, so a null content description keeps accessibility services from
    // announcing it.
    Image(
        painter = painterResource(DrawableIds.ic_chevron_right_slim),
        contentDescription = null,
    )
}
