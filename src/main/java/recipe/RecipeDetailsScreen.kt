/*
 * Shows one recipe from RecipeViewModel's uiState: a toolbar, then an error, a loading view or the
 * recipe's lazy list, in that priority. Two effects keyed on the view model run once per instance.
 * One reports the page hit and starts the loads; the other turns IngredientsNavigationEvent values
 * into the navigation callbacks. After an optional image header, the list carries meta and
 * servings items, then the section of the selected tab. That tab is an index into tabResourceIds,
 * saved across recreation. Click handlers are wrapped in objects such as ProductLineForwarder and
 * the Option actions, remembered per view model.
 */
package recipe

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ingredients.IngredientsContent
import app.ingredients.navigation.IngredientsNavigationEvent
import app.ingredients.navigation.RecipeViewModel
import app.persistent.toPersistentList
import app.recipe.nutrition.Ingredient
import app.recipes.ui.ImageUrlRef
import app.recipes.ui.OptionBAction
import app.recipes.ui.OptionCAction
import app.recipes.ui.OptionDAction
import app.recipes.ui.ProductLineForwarder
import app.recipes.ui.QuantitySetter
import app.recipes.ui.RecipeHeaderItem
import app.recipes.ui.RecipeIngredientsContent
import app.recipes.ui.RecipeItemContent
import app.recipes.ui.RecipeMetaItem
import app.recipes.ui.RecipeScreenSingletons
import app.recipes.ui.RecipeViewState
import app.recipes.ui.SemanticsDescriptionApplier
import app.recipes.ui.ServingsItem
import app.recipes.ui.StringCallbackThunk
import app.resources9.DrawableIds
import app.resources9.StringIds
import app.snackbar.helpers.clickableWithoutRipple
import app.trolley6.TrolleyToolbarButton
import compose.withPaddingValues
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import theme.AppTheme
import ui.fennelix.UiRecipeDetails
import valtavia.ui.Error

/**
 * A recipe's details: its image, title, times and the ingredients, method and nutrition tabs.
 * From here the ingredients go to the trolley (through the ingredients screen) or to the shopping
 * list.
 */
@Composable
internal fun RecipeDetailsScreen(
    isAuthenticated: Boolean,
    navigateToIngredients: (IngredientsContent?, String?) -> Unit,
    navigateToProduct: (String, String?, Boolean, String?, Int?, FirebaseScreen) -> Unit,
    navigateToTrolley: () -> Unit,
    navigateToShoppingList: () -> Unit,
    navigateToLogin: (Boolean) -> Unit,
    navigateBack: () -> Unit,
    onShareClick: (String) -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit,
    viewModel: RecipeViewModel = hiltViewModel(),
) {
    // Collection follows the lifecycle, and every new state recomposes the toolbar and the body.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // Runs once for the screen: the page hit, the recipe with its products and the shopping list
    // texts that tell whether all ingredients are already on the list.
    LaunchedEffect(viewModel) {
        // These three calls run in order inside one coroutine, so the hit is reported before any
        // loading starts.
        trackPageHit(viewModel.screen)
        viewModel.fetchData()
        viewModel.fetchShoppingListText()
    }

    // Collecting in its own effect keeps event handling independent of the loads above. Collect
    // stays suspended until the effect leaves composition or the view model changes.
    LaunchedEffect(viewModel) {
        viewModel.eventFlow.collect { event ->
            when (event) {
                is IngredientsNavigationEvent.NavigateToIngredients ->
                    navigateToIngredients(event.ingredientsContent, viewModel.sourcePage)
                is IngredientsNavigationEvent.NavigateToLoginScreen -> navigateToLogin(event.isOAuthEnabled)
                IngredientsNavigationEvent.NavigateToHome -> navigateToShoppingList()
            }
        }
    }

    // The toolbar goes in the Scaffold's topBar slot, and the content padding the Scaffold
    // supplies is applied to the Box below.
    Scaffold(
        topBar = {
            RecipeToolbar(
                state = state,
                navigateBack = navigateBack,
                onShareClick = onShareClick,
                navigateToTrolley = navigateToTrolley,
            )
        },
    ) { padding ->
        // As on the hub and category screens, the flag the nav host passes drops the bottom inset.
        Box(modifier = Modifier.fillMaxSize().withPaddingValues(padding, isAuthenticated)) {
            val recipe = state.recipe
            val error = state.error
            // The error is checked first, so it shows even while loading. A null recipe counts as
            // loading even when isLoading is false, which lets RecipeContent take a non-null
            // recipe.
            when {
                error != null -> Error(error = error)
                state.isLoading || recipe == null -> RecipeScreenSingletons.loadingContent(this)
                else -> RecipeContent(
                    state = state,
                    recipe = recipe,
                    viewModel = viewModel,
                    navigateToProduct = navigateToProduct,
                )
            }
        }
    }
}

@Composable
private fun RecipeToolbar(
    state: RecipeViewState,
    navigateBack: () -> Unit,
    onShareClick: (String) -> Unit,
    navigateToTrolley: () -> Unit,
) {
    // The bar of the app's other Compose toolbars: their ground and white title and icons, under which the trolley
    // button's light icon reads.
    Row(
        modifier = Modifier.fillMaxWidth().background(AppTheme.colors.toolbarBackground).padding(start = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The back arrow has no ripple and carries the navigationUp test tag.
        Icon(
            painter = painterResource(id = DrawableIds.ic_arrow_back),
            contentDescription = stringResource(id = StringIds.acc_navigate_up),
            tint = AppTheme.colors.toolbarTitle,
            modifier = Modifier.size(24.dp).clickableWithoutRipple(onClick = navigateBack).testTag("navigationUp"),
        )
        // Until the recipe arrives the title is empty rather than a placeholder.
        Text(
            text = state.recipe?.title.orEmpty(),
            modifier = Modifier.weight(1f).padding(horizontal = 24.dp),
            color = AppTheme.colors.toolbarTitle,
            style = AppTheme.typography.toolbarTitle,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        val url = state.recipe?.url
        // Share appears only when the recipe has a URL. Its contentDescription is null, so the
        // spoken description is attached through semantics instead.
        if (url != null) {
            val description = stringResource(StringIds.recipe_acc_share_recipe)
            Icon(
                // DrawableIds' fixed id for ic_share is pinned to another drawable, so this reads the
                // app's own R.
                painter = painterResource(id = R.drawable.ic_share),
                contentDescription = null,
                tint = AppTheme.colors.toolbarTitle,
                modifier = Modifier
                    .size(24.dp)
                    .clickableWithoutRipple(onClick = StringCallbackThunk(onShareClick, url))
                    .semantics(properties = SemanticsDescriptionApplier(description)),
            )
        }
        TrolleyToolbarButton(
            state = state.trolleyButtonState,
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp),
            onClickAction = navigateToTrolley,
        )
    }
}

@Composable
private fun RecipeContent(
    state: RecipeViewState,
    recipe: UiRecipeDetails,
    viewModel: RecipeViewModel,
    navigateToProduct: (String, String?, Boolean, String?, Int?, FirebaseScreen) -> Unit,
) {
    // The selected tab index starts at 0 and is kept by rememberSaveable, so it survives rotation
    // and process recreation.
    val selectedTab: MutableIntState = rememberSaveable { mutableIntStateOf(0) }
    // Tab labels are resolved in the current composition and turned into a persistent list for
    // ServingsItem.
    val tabs = state.tabResourceIds.map { stringResource(it) }.toPersistentList()
    // Keyed on the view model, these wrappers stay the same instances across recompositions and
    // are rebuilt only for a new view model.
    val imageUrlFor = remember(viewModel) { ImageUrlRef(viewModel) }
    val openProduct = remember(viewModel) { ProductLineForwarder(navigateToProduct, viewModel.screen) }

    LazyColumn(modifier = Modifier.fillMaxSize()) {
        val imageUrl = recipe.image?.url
        if (imageUrl != null) {
            // The header item exists only when the recipe has an image URL; the logo URL may still
            // be null.
            item { RecipeHeaderItem(imageUrl, imageUrlFor, recipe.logo?.url).invoke(this) }
        }
        item {
            RecipeMetaItem(
                title = recipe.title,
                rating = recipe.averageRating,
                content = recipe.accessibilityTitleText,
                serves = recipe.servingSize,
                prepTime = recipe.preparationTime,
                cookTime = recipe.cookTime,
                weight = recipe.nutritional?.energy?.kcals,
                description = recipe.description,
            ).invoke(this)
        }
        // ServingsItem receives the mutable selectedTab, the same state that the when below reads.
        item { ServingsItem(tabs, QuantitySetter(viewModel), selectedTab).invoke(this) }
        // The id is looked up with getOrNull. An index past the end of tabResourceIds, or any id
        // other than method and nutrition, shows the ingredients tab. For example, index 4 with
        // three tabs gives null and falls to else.
        when (state.tabResourceIds.getOrNull(selectedTab.intValue)) {
            StringIds.method -> item {
                // A recipe without a cook's tip gets the shared NO_TIP, whose tip is empty.
                RecipeItemContent(recipe.method, recipe.cooksTip ?: NO_TIP, Modifier.padding(top = 16.dp)).RecipeContent(this)
            }
            StringIds.nutrition -> item { RecipeIngredientsContent(recipe.nutritional).RecipeContent(this) }
            else -> ingredientsTab(state, recipe.ingredients, viewModel, openProduct)
        }
    }
}

/** The ingredients, then the actions: shop them (to the trolley) and add them to the shopping list. */
private fun LazyListScope.ingredientsTab(
    state: RecipeViewState,
    ingredients: List<Ingredient>,
    viewModel: RecipeViewModel,
    openProduct: ProductLineForwarder,
) {
    // Only an ingredient with a line number gets a click handler; it opens that product along with
    // the row's index in the ingredients list.
    itemsIndexed(ingredients) { index, ingredient ->
        val lineNumber = ingredient.lineNumber
        val rowModifier = if (lineNumber != null) {
            Modifier.clickableWithoutRipple(onClick = {
                openProduct(lineNumber, ingredient.productId, ingredient.hasProductPromotion, ingredient.promotionDescription, index)
            })
        } else {
            Modifier
        }
        // trim drops the space left when parts are missing: with an empty multiplier, quantity and
        // measurement, the text " flour" becomes "flour".
        Text(
            text = "${ingredient.formattedMultiplier}${ingredient.formattedQuantity}${ingredient.abbreviatedMeasurement} ${ingredient.name}".trim(),
            modifier = rowModifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            style = AppTheme.typography.body,
        )
    }
    // The actions follow the ingredients as one final list item.
    item {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            // Shop ingredients is disabled while isLoadingIngredients is true, so it can't be
            // pressed again until that flag clears.
            Button(
                onClick = OptionBAction(viewModel),
                enabled = !state.isLoadingIngredients,
                modifier = Modifier.fillMaxWidth().testTag("shopIngredients"),
            ) {
                Text(text = stringResource(StringIds.recipe_shop_ingredients))
            }
            // When every ingredient is already on the list the button opens the list to edit it;
            // otherwise it adds them first.
            val addToList = if (state.areAllIngredientsInShoppingList) OptionCAction(viewModel) else OptionDAction(viewModel)
            OutlinedButton(
                onClick = addToList,
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            ) {
                // The label comes from the state as a resource id, separate from the
                // areAllIngredientsInShoppingList flag that picks the action.
                Text(text = stringResource(state.addIngredientsButtonTextId))
            }
        }
    }
}

/**
 * One CooksTip with an empty tip, shared by every recipe that has none.
 */
private val NO_TIP = app.recipe.nutrition.CooksTip(tip = "")
