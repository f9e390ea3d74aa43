/*
 * Builds a shared base for product list screens that forwards trolley and favourite actions to
 * TrolleyActionsHandler and the favourite use cases. At construction it subscribes to
 * authentication states, forwards handler errors into one LiveData, and starts the handler's three
 * collectors on the IO dispatcher. Login state lives in one LiveData, which also drives isLoading
 * and isOfferEligible. Favourite errors and trolley errors share messages, which screens read
 * through stateLiveData. The Rx auth subscription is released in onCleared, and coroutines end
 * with viewModelScope.
 */
package melbelio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth4.AuthClient
import app.connectivity.ConnectivityHandler2
import app.dispatch.DispatcherProvider
import app.formatting.LoadState
import app.linenumber.LineNumber2
import schedulers.RxSchedulers
import app.service.TrolleyRepository
import app.trolley.service.TrolleyLoader
import app.trolley5.TrolleyActionsHandler
import analytics.events.view.AddToWishlistEvent
import com.alrato.analytics.firebase.models.FindingMethod
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.database.feature.trolley.model.CachedTrolley
import com.alrato.groceries.shared.models.product.Product
import com.alrato.sdk.domain.core.product.LineNumber
import com.alrato.sdk.domain.core.product.Quantity
import com.alrato.sdk.services.authenticator.model.AuthenticationState
import com.alrato.sdk.services.authenticator.model.isLoggedIn
import com.alrato.sdk.services.authenticator.model.isLoggedOut
import com.alrato.sdk.services.trolley.model.UpdateResponse
import com.alrato.sdk.services.trolley.repo.models.TrolleyUpdateInput
import favourites.usecase.GetFavouriteByLineNumber
import favourites.usecase.RefreshFavourites
import favourites.usecase.RemoveFavouriteByLineNumber
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx3.asObservable
import logging.Logger
import error.handling.ErrorHandlerImpl
import product.values.CategoryName
import product.values.ProductName
import trolley.checkout.TrolleyItemMetadata

/**
 * Base for product list screens with trolley and favourite actions. Subclasses supply logTag and can
 * react to login changes by overriding onLoggedIn and onLoggedOut.
 */
abstract class ProductTrolleyViewModel(
    authenticator: AuthClient,
    trolleyRepository: TrolleyRepository,
    rxSchedulers: RxSchedulers,
    private val addFavourite: GetFavouriteByLineNumber,
    private val removeFavourite: RemoveFavouriteByLineNumber,
    private val refreshTrolleyUseCase: TrolleyLoader,
    private val trolleyActionsHandler: TrolleyActionsHandler,
    private val addToFavouritesEventTracker: AddToWishlistEvent,
    protected val refreshFavourites: RefreshFavourites,
    protected val dispatcherProvider: DispatcherProvider,
    protected val logger: Logger,
    protected val errorHandler: ErrorHandlerImpl,
    protected val connectivityHandler: ConnectivityHandler2
) : ViewModel(), ProductListActions {
    /**
     * Holds the auth-state subscription so onCleared can release it.
     */
    private val disposables = CompositeDisposable()

    /**
     * Collects trolley errors from the handler and classified favourite errors, so a screen
     * observes one stream of load states.
     */
    val messages = MediatorLiveData<LoadState>()

    /**
     * Stays null until the first logged-in or logged-out state arrives, and is then set only on
     * the main thread.
     */
    open val loggedInState = MutableLiveData<Boolean>()

    /**
     * Drops null events, keeps non-empty quantity changes and emits the last quantity of each, so
     * an event whose map iterates A then B emits B's quantity; each collection runs the whole
     * chain on the repository flow.
     */
    private val quantityFlow: Flow<Quantity> =
        LastQuantityFlow(NonEmptyChangeFlow(ChangedQuantityFlow(trolleyRepository.observeTrolleyEvents().filterNotNull())))

    init {
        // Auth states are observed on the main thread because applyAuthState writes LiveData with
        // value, which needs the main thread.
        authenticator.states
            .asObservable()
            .observeOn(rxSchedulers.mainThread())
            .subscribe(::applyAuthState)
            .addTo(disposables)

        messages.addSource(trolleyActionsHandler.errors) { messages.value = it }

        // The three collectors are separate children so they run side by side rather than each
        // waiting for the previous one to return, and all stop when viewModelScope is cancelled.
        viewModelScope.launch(dispatcherProvider.io()) {
            launch { trolleyActionsHandler.collectUpdateResponses() }
            launch { trolleyActionsHandler.collectUpdateSuccesses() }
            launch { trolleyActionsHandler.collectQuantitiesUpdates() }
        }
    }

    private fun applyAuthState(authState: AuthenticationState) {
        // Logged-out is checked first, and a state that is neither logged in nor logged out
        // changes nothing.
        when {
            authState.isLoggedOut() -> {
                loggedInState.value = false
                // Runs on every logged-out state, even repeated ones.
                onLoggedOut()
            }

            authState.isLoggedIn() -> {
                // Fires onLoggedIn only on a change from null or false, so two logged-in states in
                // a row call it once.
                if (loggedInState.value != true) {
                    loggedInState.value = true
                    onLoggedIn()
                }
            }
        }
    }

    private fun trackAddToFavourite(
        product: Product,
        position: Int,
        firebaseScreen: FirebaseScreen,
    ) {
        // findingMethod is null when FromScreen finds no mapping for the screen, so the event is
        // still tracked without it.
        addToFavouritesEventTracker.track(
            AddToWishlistEvent.WishlistItem(
                product = AddToWishlistEvent.ProductItem(
                    id = LineNumber2.of(product.lineNumber),
                    price = product.displayPrice,
                    index = position,
                    name = ProductName.of(product.name),
                    category = CategoryName.fromCategory(product.category)
                ),
                findingMethod = FindingMethod.fromScreen(firebaseScreen)?.value
            )
        )
    }

    /**
     * Both hooks are called from applyAuthState on the main thread.
     */
    protected open fun onLoggedIn() = Unit
    protected open fun onLoggedOut() = Unit

    val quantities: Flow<Quantity>
        get() = quantityFlow

    override fun onQuantityChanged(): Flow<Quantity> = quantities

    override val isLoading: LiveData<Boolean>
        get() = loggedInState

    override fun setSubstitution(id: Long, lineNumber: String, substitution: Boolean) {
        // Runs on viewModelScope's main dispatcher and is dropped if the ViewModel is cleared
        // first.
        viewModelScope.launch {
            trolleyActionsHandler.updateSubstitution(id, substitution)
        }
    }

    override fun updateTrolleyItemQuantity(
        product: Product,
        quantity: Quantity,
        metadata: TrolleyItemMetadata,
        index: Int,
        personalisedMessage: String?
    ) {
        viewModelScope.launch {
            trolleyActionsHandler.updateQuantity(
                product = product,
                quantity = quantity,
                metadata = metadata,
                index = index,
                personalisedMessage = personalisedMessage
            )
        }
    }

    /**
     * Goes through updateQuantityUom with no personalised message, unlike
     * updateTrolleyItemQuantity.
     */
    override fun addTrolleyItem(product: Product, quantity: Quantity, metadata: TrolleyItemMetadata, index: Int) {
        viewModelScope.launch {
            trolleyActionsHandler.updateQuantityUom(
                product = product,
                quantity = quantity,
                metadata = metadata,
                index = index
            )
        }
    }

    /**
     * Reads the handler's value on each access, so it is never cached here.
     */
    protected val trolleyIdentifier: String
        get() = trolleyActionsHandler.addAllKey

    override val stateLiveData: LiveData<LoadState>
        get() = messages

    protected val productQuantities: Map<String, Quantity>
        get() = trolleyActionsHandler.quantities

    /**
     * Runs in the caller's coroutine, so cancelling the caller cancels the add.
     */
    suspend fun addProductsToTrolley(
        products: List<Product>,
        metadata: TrolleyItemMetadata,
        hasPreExistingConflicts: Boolean
    ) {
        trolleyActionsHandler.addProductsToTrolley(products = products, metadata = metadata, hasPreExistingConflicts = hasPreExistingConflicts)
    }

    suspend fun addProductsWithoutConflicts(products: List<Product>, metadata: TrolleyItemMetadata) {
        trolleyActionsHandler.loadTrolleyItems(products = products, metadata = metadata)
    }

    protected fun observeTrolleyUpdates(): Flow<Pair<TrolleyUpdateInput, UpdateResponse.Success>> =
        trolleyActionsHandler.updateSubject.toFlowable(BackpressureStrategy.LATEST).asFlow()

    // Adds the product to favourites and tracks the event on success.
    override fun onProductViewed(product: Product, position: Int, firebaseScreen: FirebaseScreen) {
        // Runs on the IO dispatcher, so messages are updated with postValue rather than by setting
        // value.
        viewModelScope.launch(dispatcherProvider.io()) {
            addFavourite.fetch(product.lineNumber).onSuccess {
                logger.logVerbose(logTag, null, "Favourite added with success")
                trackAddToFavourite(product, position, firebaseScreen)
            }.onFailure {
                logger.logError(logTag, it, "💥 Error adding favourite")
                // When classify returns null, the error is only logged and nothing reaches the
                // screen.
                errorHandler.classify(it)?.also { messages.postValue(it) }
            }
        }
    }

    abstract val logTag: String
    /**
     * Only an explicit true counts, so before the first auth state the product is not offer
     * eligible.
     */
    override val isOfferEligible: Boolean get() = loggedInState.value == true

    // Removes the product from favourites.
    override fun onProductSelected(product: Product) {
        viewModelScope.launch(dispatcherProvider.io()) {
            // Like onProductViewed but with no tracking on success.
            removeFavourite.remove(product.lineNumber).onSuccess {
                logger.logVerbose(logTag, null, "Favourite removed with success")
            }.onFailure {
                logger.logError(logTag, it, "💥 Error removing favourite")
                errorHandler.classify(it)?.also { messages.postValue(it) }
            }
        }
    }

    protected suspend fun fetchCachedTrolley(): CachedTrolley = refreshTrolleyUseCase.fetchTrolley()

    suspend fun syncTrolley2() {
        // Despite its name, this only asks the handler to clear the trolley.
        trolleyActionsHandler.clearTrolley()
    }

    override fun onCleared() {
        super.onCleared()
        // Ends the auth subscription, while viewModelScope cancels the launched coroutines on its
        // own.
        disposables.clear()
    }
}
