/*
 * Loads one recipe and its ingredient products, merges them with the shopping list texts and the
 * trolley price stream into one screen state, and sends one-shot navigation events to the UI. The
 * recipe ID and source page come from the saved state, and the analytics screen is derived from
 * that ID. fetchData starts two independent loads, each writing its own state flow as Loading,
 * Content or Error; uiState recomputes whenever any of the four inputs changes. Navigation actions
 * arrive through onEvent and land in the handler overrides, which branch on login status and emit
 * on eventChannel.
 */
package app.ingredients.navigation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth4.AuthClient
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.recipes.domain.model.recipe.RecipeId
import com.alrato.sdk.domain.core.product.LineNumber
import com.alrato.sdk.services.search.client.model.BatchProductDetail
import app.connectivity.ConnectivityHandler2
import app.caldetia.errors.CaldeTiaError
import app.featuretoggle.FeatureToggleHelper
import imageurl.ImageUrlBuilder
import app.ingredients.IngredientProductDetails
import app.ingredients.IngredientsContent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger
import recipe.ingredients2.RecipeShoppingListMapper
import app.recipes.ui2.toRecipeIngredientsData
import app.recipe.nutrition.RecipeDetails
import app.result.Box
import app.textstore.TextSaver
import app.shoppinglist2.ShoppingListClickHandler
import app.trolley.prices.TrolleyPriceSource
import app.button.UiState
import app.recipes.search.GetRecipeUseCase
import app.recipes.search.IngredientProductsUseCase
import app.recipes.search.ShoppingListItemsUseCase
import app.recipes.ui.RecipeViewState

/**
 * View model supporting Recipe Details view.
 *
 * @property sourcePage Which page was this view navigated from?
 */
class RecipeViewModel(
    savedStateHandle: SavedStateHandle,
    getTrolleyEstimatedItemTotals: TrolleyPriceSource,
    featureToggleHelper: FeatureToggleHelper,
    private val authenticator: AuthClient,
    private val connectivityHandler: ConnectivityHandler2,
    private val getRecipe: GetRecipeUseCase,
    private val getIngredientProducts: IngredientProductsUseCase,
    private val addItemsToShoppingList: TextSaver,
    private val getShoppingListItemsText: ShoppingListItemsUseCase,
    private val viewStateProvider: RecipeShoppingListMapper,
    private val analyticsDelegate: ShoppingListClickHandler,
    private val contentImageUrlProvider: ImageUrlBuilder,
    private val logger: Logger,
) : ViewModel(), IngredientsNavigationHandler {
    /**
     *
     * Recipe ID for current recipe.
     */
    val recipeId: String

    /**
     * Read from the "sourcePage" saved-state entry at construction; construction fails if it is
     * absent.
     */
    val sourcePage: String

    /**
     * Read once at construction, so later flag changes do not reach the login events that carry
     * it.
     */
    private val featureEnabled: Boolean = featureToggleHelper.isOauthFlagEnabled

    /** Holds UI View model state for recipe details. */
    private val recipeState: MutableStateFlow<UiState<RecipeDetails>> =
        MutableStateFlow(UiState.Loading())

    /** Holds UI View model state for recipe ingredients. */
    private val ingredientsState: MutableStateFlow<UiState<List<IngredientProductDetails>>> =
        MutableStateFlow(UiState.Loading())

    /** List of all existing shopping list item texts. */
    private val shoppingListTexts = MutableStateFlow<List<String>>(emptyList())

    /** In-flight ingredient products request, if any. */
    private var ingredientsJob: Job? = null

    /** Navigation events emitted for the UI. */
    private val eventChannel = MutableSharedFlow<IngredientsNavigationEvent>()

    /**
     * Analytics screen built from the recipe ID, with dashes turned into underscores.
     */
    val screen: FirebaseScreen

    /** Provides a stream of [eventChannel] events. */
    val eventFlow: SharedFlow<IngredientsNavigationEvent>

    init {
        // requireNotNull throws IllegalArgumentException when the "recipeId" argument is missing,
        // so the view model cannot exist without one.
        recipeId =
            RecipeId.checkValue(requireNotNull(savedStateHandle.get<String>("recipeId")))

        sourcePage = requireNotNull(savedStateHandle.get<String>("sourcePage"))

        // recipeId is assigned first because the screen is built from it; for example "ab-12-cd"
        // becomes "ab_12_cd".
        screen = createFirebaseScreen(recipeId)

        // Exposes the events read-only. A MutableSharedFlow created with no arguments has no
        // replay, so an event emitted while nothing collects is lost.
        eventFlow = eventChannel.asSharedFlow()
    }

    /**
     *
     * Public interface.
     */

    /**
     * UI state.
     */
    val uiState: StateFlow<RecipeViewState> =
        combine(recipeState, ingredientsState, shoppingListTexts, getTrolleyEstimatedItemTotals.priceFlow().distinctUntilChanged()) {
                // combine produces nothing until all four flows have emitted at least once.
                // distinctUntilChanged stops repeated identical price totals from rebuilding the
                // state. WhileSubscribed(5_000) keeps the pipeline alive for five seconds after
                // the last collector leaves, so a brief resubscribe such as a configuration change
                // does not restart it.
                recipe,
                ingredients,
                shopping,
                trolley,
                ->
            viewStateProvider.toUiState(
                recipe,
                ingredients,
                shopping,
                ::fetchData,
                trolley,
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = viewStateProvider.defaultState(),
        )

    /** Fetches the recipe and its ingredients. */
    fun fetchData() {
        // The two loads run in separate coroutines, so either can finish first and each updates
        // only its own flow.
        fetchRecipe()
        fetchIngredients()
    }

    /** Dispatches a received event to this view model. */
    fun onEvent(event: NavigationAction) {
        // Logs each action before dispatch, which makes it easier to trace which handler ran.
        logger.logDebug(TAG, message = "onEvent: Received $event")
        // Passes this view model, as an IngredientsNavigationHandler, to the action's own
        // dispatch.
        event.dispatch(this)
    }

    /**
     *
     * Data retrieval.
     */

    /** Fetch ingredient products for this recipe. */
    private fun fetchIngredients() {
        // Drops a call while a request is still running. A finished job, whether it succeeded or
        // failed, allows a new request that overwrites the previous ingredients state.
        if (ingredientsJob?.isActive == true) return

        ingredientsJob = viewModelScope.launch {
            // Each outcome writes the state exactly once: Content on success, Error on failure.
            getIngredientProducts
                .getIngredientProducts(recipeId)
                .onSuccess(::handleIngredientsSuccess)
                .onFailure(::handleIngredientsError)
        }
    }

    /** Fetch the recipe for this view model. */
    private fun fetchRecipe() {
        // Indicates we already have rendered results.
        if (uiState.value.isContentReady) return

        // The early return above reads uiState.value. Without a collector, that value stays at its
        // last combined state or at the default, so the check follows whatever was last shown.
        viewModelScope.launch {
            // Set loading state on retry.
            if (uiState.value.hasError) {
                // Only the recipe goes back to Loading. Ingredients keep their error until a new
                // result replaces it.
                recipeState.update { UiState.Loading() }
            }

            getRecipe
                .getRecipe(recipeId)
                .onSuccess(::handleRecipeSuccess)
                .onFailure(::handleRecipeError)
        }
    }

    /**
     *
     * Transforms raw data into a format fit for delivery to analytics platforms.
     */
    private fun createFirebaseScreen(recipeId: String) =
        FirebaseScreen.RecipeDetails(recipeId = recipeId.replace("-", "_"))

    /**
     * Returns null until the recipe is Content. Missing ingredients only leave the line numbers
     * and products empty.
     */
    private fun buildContent(): IngredientsContent? {
        val (recipe) = recipeState.value as? UiState.Content ?: return null

        // Null when ingredients are not Content; orEmpty below turns that into an empty list.
        val keys = getIngredientLineNumbers(ingredientsState)

        val ui = recipe.toRecipeIngredientsData(keys.orEmpty())

        // For example, three loaded ingredients with one null product give three line numbers but
        // only two batch products.
        val batchProducts = getBatchProductDetails(ingredientsState)

        return IngredientsContent(ui, batchProducts)
    }

    private fun getIngredientLineNumbers(ingredientsState: MutableStateFlow<UiState<List<IngredientProductDetails>>>): List<LineNumber>? {
        // The safe cast makes Loading and Error return null. The destructuring takes the Content
        // payload.
        val (ingredients) = ingredientsState.value as? UiState.Content ?: return null
        return ingredients.map { ingredient ->
            ingredient.ingredientSummary.lineNumber
        }
    }

    private fun getBatchProductDetails(ingredientsState: MutableStateFlow<UiState<List<IngredientProductDetails>>>): List<BatchProductDetail> {
        val (ingredients) = ingredientsState.value as? UiState.Content ?: return emptyList()
        // Ingredients without a matched product are skipped, so this list can be shorter than the
        // line-number list.
        return ingredients.mapNotNull { it.product }
    }

    /**
     *
     * Error handling.
     */

    /** Handle fetch error and apply appropriate state. */
    private fun handleRecipeError(cause: Throwable) {
        logger.logError(TAG, throwable = cause, message = "💥 Error fetching recipe.")
        // Separates an offline device from a failed request by checking connectivity when the
        // error occurs.
        val type =
            if (connectivityHandler.isConnected()) CaldeTiaError.REQUEST_FAILED else CaldeTiaError.NO_NETWORK
        recipeState.update { UiState.Error(type) }
    }

    private fun handleIngredientsError(cause: Throwable) {
        logger.logError(
            TAG,
            throwable = cause,
            message = "💥 Error fetching ingredients.",
        )
        // Unlike the recipe error, this always reports REQUEST_FAILED, whatever the connectivity.
        ingredientsState.update { UiState.Error(CaldeTiaError.REQUEST_FAILED) }
    }

    /**
     *
     * Data handling.
     */
    private fun handleIngredientsSuccess(ingredients: List<IngredientProductDetails>) {
        logger.logVerbose(TAG, message = "Ingredients fetched successfully.")
        // Replaces any earlier Loading or Error, which in turn makes uiState recompute.
        ingredientsState.update { UiState.Content(ingredients) }
    }

    /** Handle recipe and apply appropriate state. */
    private fun handleRecipeSuccess(recipe: RecipeDetails) {
        logger.logVerbose(TAG, message = "Recipe fetched successfully.")
        // Once the combined state reports content ready, later fetchRecipe calls return early.
        recipeState.update { UiState.Content(recipe) }
    }

    /**
     *
     * Navigation helpers.
     */

    /**
     * Emit navigation event: Branch home or login.
     */
    override fun onNavigateBack() {
        viewModelScope.launch {
            // A logged-out user goes to login and nothing is saved.
            if (authenticator.isLoggedOut) {
                eventChannel.emit(IngredientsNavigationEvent.NavigateToLoginScreen(featureEnabled))
            } else {
                // Save the recipe's ingredients to the shopping list before navigating home.
                val ingredients = uiState.value.recipe?.ingredients.orEmpty()
                // A missing recipe yields an empty ingredient list. The save is called before the
                // home event is emitted.
                addItemsToShoppingList.saveTruncatedItems(viewStateProvider.ingredientLabels(ingredients))

                eventChannel.emit(IngredientsNavigationEvent.NavigateToHome)
            }
        }
    }

    /** Emit navigation event: Ingredients. */
    override fun onOpenLogin() {
        viewModelScope.launch {
            // Emits nothing while the recipe is not loaded, so the action is silently ignored.
            val content = buildContent() ?: return@launch
            eventChannel.emit(IngredientsNavigationEvent.NavigateToIngredients(content))
        }
    }

    /** Branch home or login. */
    override fun onOpenAccount() {
        viewModelScope.launch {
            // The same login branch as onNavigateBack, but with no shopping list save.
            val event =
                if (authenticator.isLoggedOut) {
                    IngredientsNavigationEvent.NavigateToLoginScreen(featureEnabled)
                } else {
                    IngredientsNavigationEvent.NavigateToHome
                }

            eventChannel.emit(event)
        }
    }

    /**
     *
     * Data retrieval.
     */
    /** Fetch shopping list text data for this recipe. */
    fun fetchShoppingListText() {
        viewModelScope.launch {
            // Box.Empty becomes an empty list, so a failed or empty read clears the texts shown.
            val texts =
                when (val result = getShoppingListItemsText.getShoppingListItemTexts()) {
                    is Box.Full ->
                        // Get all existing shopping list texts.
                        result.value
                    is Box.Empty -> emptyList()
                }
            // Replaces the whole list rather than merging, and uiState then recomputes.
            shoppingListTexts.update { texts }
        }
    }

    /**
     *
     * Analytics.
     */
    fun trackScreenView() = analyticsDelegate.onAddToShoppingListClicked()

    /**
     * Each tracking method forwards directly to one analyticsDelegate call, with no state change.
     */
    fun trackScreenLeave() = analyticsDelegate.onEditShoppingListClicked()

    /**
     * Passes the requested size along with a fixed 60 as the last argument to withSizeAndQuality.
     */
    fun getContentImageUrl(url: String, width: Int, height: Int): String = contentImageUrlProvider.withSizeAndQuality(url, width, height, 60)

    fun trackPrimaryAction() = analyticsDelegate.onShareClicked()

    fun trackSecondaryAction() = analyticsDelegate.onShopIngredientsClicked()

    /**
     * The index is forwarded unchanged, with no range check here.
     */
    fun trackItemClick(index: Int) = analyticsDelegate.onTabSelected(index)

    companion object {
        // Log tag shared by all logger calls in this class.
        private const val TAG = "RecipeViewModel"
    }
}
