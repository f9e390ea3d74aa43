/*
 * Combines the recipe's conflicting ingredients, read from saved state, with the live trolley
 * items and favourites into one screen state through the conflict mapper. Each new state also
 * caches the plain products it contains, so that later sponsored-click tracking can find a product
 * by line number. Error messages from the messages stream become one-off dismiss or retry effects.
 * Trolley, favourites and error handling come from the parent view model, and the toolbar
 * analytics and viewed-product interfaces are delegated to the injected handlers.
 */
package app.conflict

import melbelio.ProductTrolleyViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.melbelio.ViewedProductStream
import app.melbelio.ProductImpressionHandler
import app.analytics.events4.OnboardingGoToListener
import app.analytics.events4.OnboardingCardClickHandler
import analytics.events.view.AddToWishlistEvent
import analytics.events.view.SelectItemTracker
import app.trolley.content.IdentifiedItem
import app.trolley.content.ProductItem
import app.formatting.LoadState
import app.trolley.conflict.TrolleyConflictMapper
import app.dispatch.DispatcherProvider
import app.trolley5.TrolleyActionsHandler
import app.service.TrolleyRepository
import app.trolley.service.TrolleyLoader
import app.connectivity.ConnectivityHandler2
import app.featuretoggle.FeatureToggleHelper
import app.auth4.AuthClient
import app.cachekeys.RecipeKeys
import app.extensions2.findByLineNumber
import error.handling.ErrorHandlerImpl
import favourites.usecase.GetFavouriteByLineNumber
import favourites.usecase.ObserveFavourites
import favourites.usecase.RefreshFavourites
import favourites.usecase.RemoveFavouriteByLineNumber
import logging.Logger
import product.values.AnalyticsProductTags
import schedulers.RxSchedulers
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.shared.models.product.Product
import com.alrato.recipes.domain.model.recipe.RecipeId
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch

class RecipeIngredientsConflictsViewModel(
    private val viewStateProvider: TrolleyConflictMapper,
    private val productClickEventTracker: SelectItemTracker,
    savedStateHandle: SavedStateHandle,
    featureToggleHelper: FeatureToggleHelper,
    private val toolbarActionsAnalyticsDelegate: OnboardingCardClickHandler,
    private val viewedProductsHandlerDelegate: ProductImpressionHandler,
    authenticator: AuthClient,
    trolleyRepository: TrolleyRepository,
    getAllFavourites: ObserveFavourites,
    addFavourite: GetFavouriteByLineNumber,
    removeFavourite: RemoveFavouriteByLineNumber,
    refreshFavourites: RefreshFavourites,
    rxSchedulers: RxSchedulers,
    refreshTrolley: TrolleyLoader,
    dispatcherProvider: DispatcherProvider,
    trolleyActionsHandler: TrolleyActionsHandler,
    addToFavouritesEventTracker: AddToWishlistEvent,
    logger: Logger,
    errorHandler: ErrorHandlerImpl,
    connectivityHandler: ConnectivityHandler2,
) : ProductTrolleyViewModel(
    authenticator,
    trolleyRepository,
    rxSchedulers,
    addFavourite,
    removeFavourite,
    refreshTrolley,
    trolleyActionsHandler,
    addToFavouritesEventTracker,
    refreshFavourites,
    dispatcherProvider,
    logger,
    errorHandler,
    connectivityHandler
),
    OnboardingGoToListener by toolbarActionsAnalyticsDelegate,
    ViewedProductStream by viewedProductsHandlerDelegate {

    /**
     * Stays null until the state flow has emitted at least once. It is written from the state's
     * onEach and read from a coroutine on the io dispatcher.
     */
    private var productList: List<Product>? = null

    /**
     * The argument must be present: requireNotNull throws during construction if the saved state
     * lacks it, so the screen cannot open without conflict data.
     */
    private val ingredientsConflicts = requireNotNull(
        savedStateHandle.get<List<Product>>("ingredients_conflicts_data")
    )
    val recipeKey: String

    init {
        // The recipe id is required in the same way, and recipeKey is built from its raw value.
        val id: RecipeId = requireNotNull(savedStateHandle["recipe_id"])
        recipeKey = RecipeKeys.recipeKey(id.value).value
    }

    val isFavouritesEnabled = featureToggleHelper.isOauthFlagEnabled
    val isTrolleyEnabled = featureToggleHelper.isBottomNavigationEnabled

    /**
     * combine emits only once both the trolley and the favourites have produced a value. A null
     * trolley list becomes empty and null items are dropped before merging. WhileSubscribed(5000)
     * keeps the upstream alive for five seconds after the last collector leaves, so a quick
     * resubscription does not restart it. Until the first merge, collectors see the mapper's empty
     * state.
     */
    val state = combine(
        trolleyRepository.observeTrolleyItems().asFlow(),
        getAllFavourites.observe()
    ) { trolleyItems, favourites ->
        viewStateProvider.mergeConflicts(
            ingredientsConflicts,
            trolleyItems.orEmpty().filterNotNull(),
            favourites
        )
    }.onEach { trolleyContent ->
        toProductList(trolleyContent.ingredients)
    }.stateIn(
        scope = viewModelScope, started = SharingStarted.WhileSubscribed(5000),
        initialValue = viewStateProvider.empty()
    )

    /**
     * This flow has no replay, so an effect emitted while nothing is collecting is discarded
     * rather than delivered later.
     */
    private val eventsChannel = MutableSharedFlow<RecipeIngredientsConflictsViewEffect>()
    val events = eventsChannel.asSharedFlow()

    /**
     * Non-error messages are filtered out, so only failures reach the events flow.
     */
    init {
        // Error messages are forwarded as one-off view actions
        messages
            .asFlow()
            .filter { it.isError }
            .map { toViewState(it) }
            .onEach { eventsChannel.emit(it) }
            .launchIn(viewModelScope)
    }


    /**
     * Only ProductItem.ProductContent entries are kept, and each is unwrapped from its nested
     * product field. All other item kinds are dropped from the cached list.
     */
    private fun toProductList(productListElement: List<IdentifiedItem>) {
        productList = productListElement.filterIsInstance<ProductItem.ProductContent>()
            .map { it.product.product }
    }

    /**
     * A network error maps to the dismiss effect, and any other error maps to the retry effect.
     */
    private fun toViewState(errorState: LoadState): RecipeIngredientsConflictsViewEffect {
        return if (errorState.isNetworkError) {
            RecipeIngredientsConflictsViewEffect.ConflictDismissAction
        } else {
            RecipeIngredientsConflictsViewEffect.ConflictRetryAction
        }
    }

    companion object

    fun trackSponsoredProductClick(lineNumber: String) {
        // The lookup and tracking run off the main thread. The coroutine returns without tracking
        // if the list is not loaded yet or no product matches the line number.
        viewModelScope.launch(dispatcherProvider.io()) {
            val product = productList?.findByLineNumber(lineNumber) ?: return@launch

            if (product.hasSponsorship) {
                try {
                    // A product flagged as sponsored is expected to carry a sponsorship id. Any
                    // exception raised here is logged instead of being propagated.
                    productClickEventTracker.trackSponsoredClick(product.sponsorshipId!!)
                } catch (ex: Exception) {
                    logger.logError("RecipeIngredientsConflictsViewModel", ex, "tracking sponsored product click failed")
                }
            }
        }
    }

    override val logTag: String
        get() = "RecipeIngredientsConflictsViewModel"

    /**
     * Optional fields pass through as null. A product without tag names sends null for both the
     * tag count and the tags. Availability is the inverse of the out-of-stock conflict flag, and
     * searchTerm is always null.
     */
    fun trackProductClick(product: Product, position: Int, screen: FirebaseScreen?, findingMethod: String?) {
        val priceAmount = product.price?.amount
        val numberOfTags = product.tagNames?.size
        val tags = product.tagNames?.let { AnalyticsProductTags(it).value }

        productClickEventTracker.trackSelectItem(
            lineNumber = product.lineNumber,
            position = position,
            screenName = screen,
            findingMethod = findingMethod,
            price = priceAmount,
            promotionDescription = product.promotionText,
            isAvailable = !product.hasOutOfStockConflict,
            isFavourite = product.isFavourite,
            isSponsored = product.sponsored,
            searchTerm = null,
            numberOfTags = numberOfTags,
            tagNames = tags
        )
    }
}
