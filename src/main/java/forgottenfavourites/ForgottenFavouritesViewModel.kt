package forgottenfavourites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.events.view.SelectItemTracker
import app.connectivity.ConnectivityHandler2
import app.dispatch.DispatcherProvider
import app.formatting.LoadState
import app.mapping.toProducts
import app.melbelio.ViewedProductStream
import app.service.TrolleyRepository
import app.trolley5.TrolleyActionsHandler
import authentication.Authenticator
import com.alrato.analytics.firebase.models.FindingMethod
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.core.fragments.ErrorHandler
import com.alrato.groceries.features.checkout.forgottenfavourites.model.ForgottenFavouritesViewEffect
import com.alrato.groceries.shared.models.product.Product
import com.alrato.sdk.domain.core.product.Quantity
import com.alrato.sdk.services.slot.model.SlotType
import favourites.AddFavourite
import favourites.RemoveFavourite
import favourites.usecase.RefreshFavourites
import favouritestracking.AddToFavouritesEventTracker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging.Logger
import productanalytics.ProductAnalyticsData
import productlist.BaseProductListViewModel
import ralrinex.ForgottenFavouritesFetcher
import schedulers.RxSchedulers
import search.list.SearchListItem
import trolleyrefresh.RefreshTrolley

/**
 * The forgotten favourites list for the slot type being checked out: pages of products the
 * customer often buys but has not put in the trolley. Trolley and favourite changes go through
 * the base view model; viewed products go to the impression stream.
 */
class ForgottenFavouritesViewModel(
    private val slotType: SlotType,
    private val screen: FirebaseScreen,
    private val forgottenFavouritesFetcher: ForgottenFavouritesFetcher,
    private val selectItemTracker: SelectItemTracker,
    private val viewedProductStream: ViewedProductStream,
    authenticator: Authenticator,
    trolleyRepository: TrolleyRepository,
    rxSchedulers: RxSchedulers,
    addFavourite: AddFavourite,
    removeFavourite: RemoveFavourite,
    refreshTrolley: RefreshTrolley,
    trolleyActionsHandler: TrolleyActionsHandler,
    addToFavouritesEventTracker: AddToFavouritesEventTracker,
    refreshFavourites: RefreshFavourites,
    dispatcherProvider: DispatcherProvider,
    logger: Logger,
    errorHandler: ErrorHandler,
    connectivityHandler: ConnectivityHandler2,
) : BaseProductListViewModel(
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
    connectivityHandler,
), ViewedProductStream by viewedProductStream {

    /** Builds the view model for one slot type and screen; the rest comes from the graph. */
    interface AssistedFactory {
        fun create(slotType: SlotType, screen: FirebaseScreen): ForgottenFavouritesViewModel
    }

    private val loadedProducts = MutableStateFlow<List<Product>>(emptyList())
    private val viewEffects = MutableSharedFlow<ForgottenFavouritesViewEffect>(extraBufferCapacity = 1)
    private val quantityChanges = MutableSharedFlow<Quantity>(extraBufferCapacity = 1)
    private val state = MutableLiveData<LoadState>()
    private var totalMatches = 0

    /** One product row per loaded product, in the order the pages arrived. */
    val products: Flow<List<SearchListItem>> =
        loadedProducts.map { list -> list.map { SearchListItem.ProductItem.Content(it) } }

    val events: Flow<ForgottenFavouritesViewEffect> = viewEffects

    val stateLiveData: LiveData<LoadState> = state

    /** The new quantity of each trolley change made from this list, for the screen to announce. */
    val quantities: Flow<Quantity> = quantityChanges

    var isLoading: Boolean = false
        private set

    override fun logTag(): String = "ForgottenFavouritesViewModel"

    override fun analyticsData(): ProductAnalyticsData = ProductAnalyticsData(screen, FindingMethod.fromScreen(screen))

    override fun findProduct(lineNumber: String): Product? = loadedProducts.value.firstOrNull { it.lineNumber == lineNumber }

    fun loadFirstPage() {
        loadedProducts.value = emptyList()
        totalMatches = 0
        loadPage(0)
    }

    /** The end of the list was reached: the next page is loaded while more products remain. */
    fun showEmptyState() {
        val loaded = loadedProducts.value.size
        if (!isLoading && loaded < totalMatches) {
            loadPage(loaded)
        }
    }

    private fun loadPage(start: Int) {
        isLoading = true
        state.value = LoadState.LOADING
        viewModelScope.launch {
            forgottenFavouritesFetcher.fetchForgottenFavourites(start, PAGE_SIZE, slotType)
                .onSuccess { result ->
                    totalMatches = result.totalMatches
                    loadedProducts.value = loadedProducts.value + result.products.toProducts()
                    isLoading = false
                    state.value = if (loadedProducts.value.isEmpty()) LoadState.EMPTY else LoadState.HAS_CONTENT
                }
                .onFailure { error ->
                    logger.logError(logTag(), error, "Loading forgotten favourites failed")
                    isLoading = false
                    state.value = if (connectivityHandler.isConnected()) LoadState.GENERIC_ERROR else LoadState.NETWORK_ERROR
                }
        }
    }

    fun onProductTapped(product: Product, position: Int, findingMethod: FindingMethod?) {
        selectItemTracker.trackSelectItem(
            lineNumber = product.lineNumber,
            position = position,
            screenName = screen,
            findingMethod = findingMethod?.value,
            price = product.price?.amount,
            promotionDescription = product.promotionText,
            isAvailable = !product.hasOutOfStockConflict,
            isFavourite = product.isFavourite,
            isSponsored = product.hasSponsorship,
            searchTerm = null,
            numberOfTags = product.tagNames?.size,
        )
    }

    fun updateQuantity(product: Product, quantity: Quantity, position: Int) {
        updateProductQuantity(product, quantity, analyticsData(), position)
        onQuantityChanged(product, quantity)
    }

    /** A personalised message came back for the product: the line is updated with it. */
    fun showQuantityMessage(product: Product, quantity: Quantity, message: String, position: Int) {
        updateProductQuantity(product, quantity, analyticsData(), position, message)
        onQuantityChanged(product, quantity)
    }

    /** Adds the product in a newly chosen unit of measure. */
    fun addToBasket(product: Product, quantity: Quantity, position: Int) {
        updateProductUnitOfMeasure(product, quantity, analyticsData(), position)
        onQuantityChanged(product, quantity)
    }

    /** The conflict shown on a product row was tapped: its first conflict goes to the screen. */
    fun selectLineNumber(lineNumber: String) {
        val conflict = findProduct(lineNumber)?.conflicts?.firstOrNull() ?: return
        viewEffects.tryEmit(ForgottenFavouritesViewEffect.ConflictDetected(conflict))
    }

    private fun onQuantityChanged(product: Product, quantity: Quantity) {
        findProduct(product.lineNumber)?.trolleyQuantity = quantity
        quantityChanges.tryEmit(quantity)
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
