package productlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.connectivity.ConnectivityHandler2 as ConnectivityHandler
import app.dispatch.DispatcherProvider
import app.service.TrolleyRepository
import app.trolley5.TrolleyActionsHandler
import authentication.Authenticator
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.core.fragments.ErrorHandler
import com.alrato.groceries.shared.models.product.Product
import com.alrato.sdk.domain.core.product.Quantity
import com.alrato.sdk.services.authenticator.model.isLoggedIn
import favourites.AddFavourite
import favourites.RemoveFavourite
import favourites.usecase.RefreshFavourites
import favouritestracking.AddToFavouritesEventTracker
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import logging.Logger
import productanalytics.ProductAnalyticsData
import schedulers.RxSchedulers
import trolley.checkout.TrolleyItemMetadata
import trolleyrefresh.RefreshTrolley

/**
 * The shared work of screens that list products: the login state, quantity and unit of measure
 * changes sent to the trolley, favourites, and the trolley refresh. A subclass finds its own
 * products by line number and says which screen and finding method its analytics report.
 */
abstract class BaseProductListViewModel(
    protected val authenticator: Authenticator,
    protected val trolleyRepository: TrolleyRepository,
    protected val rxSchedulers: RxSchedulers,
    protected val addFavourite: AddFavourite,
    protected val removeFavourite: RemoveFavourite,
    protected val refreshTrolley: RefreshTrolley,
    protected val trolleyActionsHandler: TrolleyActionsHandler,
    protected val addToFavouritesEventTracker: AddToFavouritesEventTracker,
    protected val refreshFavourites: RefreshFavourites,
    protected val dispatcherProvider: DispatcherProvider,
    protected val logger: Logger,
    protected val errorHandler: ErrorHandler,
    protected val connectivityHandler: ConnectivityHandler,
) : ViewModel() {

    private val loggedIn: LiveData<Boolean> =
        authenticator.observeAuthState().map { it.isLoggedIn() }.asLiveData(viewModelScope.coroutineContext)

    abstract fun logTag(): String

    abstract fun analyticsData(): ProductAnalyticsData

    abstract fun findProduct(lineNumber: String): Product?

    /** True while a customer is signed in; follows sign in and sign out. */
    fun loggedInLiveData(): LiveData<Boolean> = loggedIn

    /** Called after the customer signed in or out: the trolley is fetched again for the new session. */
    open fun onSessionChanged() {
        viewModelScope.launch {
            runCatching { refreshTrolleyState() }
                .onFailure { logger.logError(logTag(), it, "Trolley refresh after session change failed") }
        }
    }

    suspend fun refreshTrolleyState() {
        refreshTrolley()
    }

    /**
     * Sends the product's new quantity to the trolley. With a personalised message the line is
     * updated together with its message.
     */
    fun updateProductQuantity(
        product: Product,
        quantity: Quantity,
        analyticsData: ProductAnalyticsData,
        index: Int,
        message: String? = null,
    ) {
        viewModelScope.launch {
            if (message == null) {
                trolleyActionsHandler.updateQuantity(product, quantity, analyticsData.toMetadata(), index)
            } else {
                try {
                    trolleyRepository.updateItemWithMessage(product.internalId, product.lineNumber, quantity, null, message)
                        ?.await()
                } catch (e: Exception) {
                    logger.logError(logTag(), e, "Updating the personalised message failed")
                }
            }
        }
    }

    /** Sends the product's quantity in a newly selected unit of measure to the trolley. */
    fun updateProductUnitOfMeasure(product: Product, quantity: Quantity, analyticsData: ProductAnalyticsData, index: Int) {
        viewModelScope.launch {
            trolleyActionsHandler.updateQuantityUom(product, quantity, analyticsData.toMetadata(), index)
        }
    }

    /** Adds the product to favourites; the add_to_wishlist event is sent once the add succeeded. */
    fun addProductToFavourites(product: Product, position: Int, screen: FirebaseScreen) {
        viewModelScope.launch {
            addFavourite(product.lineNumber)
                .onSuccess { addToFavouritesEventTracker.track(product, position, screen) }
                .onFailure { logger.logError(logTag(), it, "Adding to favourites failed") }
        }
    }

    fun removeProductFromFavourites(product: Product) {
        viewModelScope.launch {
            removeFavourite(product.lineNumber)
                .onFailure { logger.logError(logTag(), it, "Removing from favourites failed") }
        }
    }

    private fun ProductAnalyticsData.toMetadata(): TrolleyItemMetadata =
        TrolleyItemMetadata(screen = screen, findingMethod = findingMethod)
}
