/*
 * Keeps the state of a My Orders screen: a list of order items and a loading flag exposed through
 * uiState, and one-off dialog and loading effects exposed through events. Calling refreshOrders is
 * what first fills the list: its result sets both pagination flows, and until both hold a value
 * the combined list stays empty. The list is then rebuilt from the repository's tracked orders,
 * the supplied slot data and the two paginations. The two load-more methods move those paginations
 * forward, reorder reports its outcome as effects, and payment-failure actions are handed to a
 * delegate.
 */
package app.orders.myorders

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.analytics.DeliveryTrackingEvent
import app.lanbevan.OrdersPageLoader
import app.lanbevan.OrdersWithTrolleyLoader
import app.lanbevan.RecentOrdersPageLoader
import app.auth4.AuthClient
import app.dispatch.DispatcherProvider
import app.featuretoggle.FeatureToggleHelper
import app.formatting.LoadState
import app.order.error.FailureReason
import app.order.model.SlotData
import app.orders.mapping.OrderListMapper
import app.orders5.OrdersRepository
import app.orders.MyOrders
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.sdk.domain.core.customer.CustomerRepository
import com.alrato.sdk.services.orders.error.OrderServiceException
import com.alrato.sdk.services.orders.model.Orders
import com.alrato.sdk.shared.requests.Pagination
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import error.handling.ErrorHandlerImpl
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import logging.Logger
import orders.state.MyOrdersState
import com.alrato.groceries.features.orders.myorders.model.MyOrdersEffect
import orderevents.PaymentFailedActions
import orderevents.PaymentFailedActionsImpl

/**
 * Built through Factory, which supplies the slot data LiveData and the Firebase screen; all other
 * dependencies are injected. The PaymentFailedActions members are delegated to
 * selfServePaymentResolutionEventsDelegate.
 */
class MyOrdersViewModel @AssistedInject constructor(
    private val loadMorePendingOrders: OrdersPageLoader,
    private val loadMorePreviousOrders: RecentOrdersPageLoader,
    private val refreshAllMyOrders: OrdersWithTrolleyLoader,
    private val customerRepository: CustomerRepository,
    @Assisted private val slotData: LiveData<SlotData>,
    private val authenticator: AuthClient,
    private val ordersRepository: OrdersRepository,
    private val ordersModelTransformer: OrderListMapper,
    private val deliveryTrackingEventTracker: DeliveryTrackingEvent,
    private val selfServePaymentResolutionEventsDelegate: PaymentFailedActionsImpl,
    private val dispatcher: DispatcherProvider,
    @Assisted private val firebaseScreen: FirebaseScreen,
    private val logger: Logger,
    private val errorHandler: ErrorHandlerImpl,
    private val featureToggleHelper: FeatureToggleHelper,
) : ViewModel(), PaymentFailedActions by selfServePaymentResolutionEventsDelegate {

    private val jobTracker: CompositeDisposable = CompositeDisposable()
    /**
     * Null means no page information has arrived yet, which holds back orderListState;
     * Pagination.NotAvailable means no further page will be requested.
     */
    private val pendingPagination = MutableStateFlow<Pagination?>(null)
    private val previousPagination = MutableStateFlow<Pagination?>(null)
    /**
     * Starts as true so the screen shows loading until a refresh succeeds or a classified error
     * arrives.
     */
    private val isLoading = MutableStateFlow(true)

    // Rebuilds the order list whenever the tracked orders, slot data or either pagination changes.
    private val orderListState = combine(
        ordersRepository.observeTrackedOrders(),
        slotData.asFlow(),
        previousPagination.filterNotNull(),
        pendingPagination.filterNotNull(),
    ) { trackedOrders, data, previousPagination, pendingPagination ->
        val pos = data.slotInfoEntity
        // Passed on as hasMinimumTrolleyValue, so the checkout state is what decides that flag.
        val canCheckout = data.checkoutState.canCheckout()
        val orders = trackedOrders.map { it.orderSummary }

        // The lambda receives its values in the order combine lists them, with previous before
        // pending, while Orders takes pending before previous. The arguments are named here to
        // keep the two from being swapped. The feature toggle is read again on every rebuild.
        ordersModelTransformer.buildOrderListItems(
            orders = Orders(orders, pendingPagination, previousPagination),
            deliveryTrackingList = trackedOrders.mapNotNull { it.deliveryTracking },
            slotInfo = pos,
            hasMinimumTrolleyValue = canCheckout,
            amendingOrderId = if (data.trolleyEntity.isAmendingOrder) data.trolleyEntity.orderId else null,
            canChangeSlot = data.trolleyEntity.slotChangeable,
            isWismoEnabled = isFeatureEnabled(),
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * WhileSubscribed(5000) keeps the upstream running for five seconds after the last collector
     * leaves, so a short stop such as a configuration change does not restart it. Before the first
     * combined value, collectors get an empty MyOrdersState().
     */
    val uiState = orderListState.combine(isLoading) { orderListItems, isLoading ->
        MyOrdersState(
            orders = orderListItems,
            isLoading = isLoading,
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), MyOrdersState())

    /**
     * Has no replay or buffer. An effect emitted while nobody collects is lost, and emit suspends
     * until every current collector has taken it.
     */
    private val mutableEvents = MutableSharedFlow<MyOrdersEffect>()

    val events = mutableEvents.asSharedFlow()

    init {
        // Runs once when the ViewModel is created and is independent of the order loading.
        refreshAddresses()
    }

    @AssistedFactory
    interface Factory {

        fun create(
            slotData: LiveData<SlotData>,
            firebaseScreen: FirebaseScreen,
        ): MyOrdersViewModel
    }

    override fun onCleared() {
        super.onCleared()

        // Coroutines in viewModelScope are cancelled by ViewModel itself. This call only disposes
        // the Rx subscriptions held in jobTracker.
        jobTracker.dispose()
    }

    private fun showOrdersError(throwable: Throwable) {
        logger.logError(TAG, throwable, message = "💥 Orders refresh error.")

        val errorDetails = errorHandler.classify(throwable)
        // If classify returns null, nothing else happens. isLoading stays as it was and no dialog
        // is shown.
        if (errorDetails != null) {
            viewModelScope.launch {
                isLoading.value = false
                val errorType = when (errorDetails) {
                    // A network error maps to the no-network dialog. Every other classified state
                    // maps to the generic request-failed dialog.
                    LoadState.NETWORK_ERROR -> MyOrdersEffect.ShowNoNetworkDialog
                    else -> MyOrdersEffect.ShowRequestFailedDialog
                }
                mutableEvents.emit(errorType)
            }
        }
    }

    private fun applyRefreshedOrders(refreshedOrders: MyOrders) {
        // The screen-view event is sent only when the refreshed result contains orders with
        // delivery tracking.
        if (refreshedOrders.hasDeliveryTrackingOrders) {
            trackOrdersScreenView()
        }
        isLoading.value = false
        // Setting both paginations here lets the filterNotNull steps in orderListState pass, so
        // the list can render for the first time.
        pendingPagination.value = refreshedOrders.orders.pendingOrdersPagination
        previousPagination.value = refreshedOrders.orders.previousOrdersPagination
    }

    /**
     * Refreshes the customer's addresses, logging any failure.
     */
    private fun refreshAddresses() {
        // This local handler shadows the errorHandler field inside this method. It only logs, so a
        // failed address refresh never reaches the UI.
        val errorHandler = CoroutineExceptionHandler { _, exception ->
            logger.logError(TAG, exception, message = "💥 Error when trying to refresh addresses.")
        }
        viewModelScope.launch(errorHandler) {
            customerRepository.refreshAddresses()
            logger.logDebug(TAG, message = "📝 Addresses were refreshed with success.")
        }
    }

    /**
     * track Delivery Tracking screen view
     */
    private fun trackOrdersScreenView() {
        deliveryTrackingEventTracker.track(
            DeliveryTrackingEvent.ScreenSourceParams(
                sourceScreen = firebaseScreen,
            )
        )
    }

    /**
     * Forwards explicitly to the same delegate that the class-level by clause uses.
     */
    override fun clickPayNow(orderId: String, orderValue: String) {
        selfServePaymentResolutionEventsDelegate.clickPayNow(orderId, orderValue)
    }

    override fun callCustomerCare() {
        selfServePaymentResolutionEventsDelegate.callCustomerCare()
    }

    fun refreshOrders() {
        viewModelScope.launch {
            try {
                // The overview is loaded on the IO dispatcher. The code after withContext resumes
                // on viewModelScope's dispatcher, where the state flows are updated.
                val result = withContext(dispatcher.io()) {
                    refreshAllMyOrders.loadOrdersOverview()
                }

                logger.logDebug(TAG, message = "Orders refresh done.")

                applyRefreshedOrders(result)
            } catch (throwable: Throwable) {
                logger.logError(TAG, throwable, message = "💥 Error while trying to update My Orders.")

                showOrdersError(throwable)
            }
        }
    }

    fun reorder(
        orderId: String,
    ) {
        // The result is reported only through events: ShowLoading first, then HideLoading on
        // success or a dialog effect on failure.
        viewModelScope.launch {
            mutableEvents.emit(MyOrdersEffect.ShowLoading)

            try {
                // The call made here is deleteOrder with the given id. Success is judged only by
                // this call not throwing.
                ordersRepository.deleteOrder(orderId)
                mutableEvents.emit(MyOrdersEffect.HideLoading)
            } catch (error: Throwable) {
                // A failure that is not an OrderServiceException gives a null errorType and falls
                // through to the request-failed dialog.
                val errorType = (error as? OrderServiceException)?.errorType
                val reorderError = when (errorType) {
                    // A cut-off conflict and a lead-time failure both show the same conflicts
                    // dialog.
                    FailureReason.CUTOFF_CONFLICT, FailureReason.LEAD_TIME -> {
                        MyOrdersEffect.ShowCutOffConflictsDialog
                    }

                    FailureReason.CUTOFF_EXPIRED -> {
                        MyOrdersEffect.ShowCutOffExpiredDialog
                    }

                    else -> {
                        MyOrdersEffect.ShowRequestFailedDialog
                    }
                }

                mutableEvents.emit(reorderError)
            }
        }
    }

    fun loadMorePendingOrders() {
        // Returns at once unless a next page is known. For example, Pagination.Available with
        // startIndex 20 requests the page starting at 20, while null or NotAvailable does nothing.
        val nextStartIndex = (pendingPagination.value as? Pagination.Available)?.startIndex ?: return

        viewModelScope.launch {
            try {
                val result = loadMorePendingOrders.loadOrdersPage(
                    startIndex = nextStartIndex,
                )
                // Only the new pagination is stored here. The rebuilt list picks it up through
                // orderListState.
                pendingPagination.value = result.pendingOrdersPagination

                logger.logDebug(TAG, message = "More pending orders load done.")
            } catch (throwable: Throwable) {
                // Marking the pagination NotAvailable on any failure makes later calls return
                // early, so no further pages are requested after an error.
                pendingPagination.value = Pagination.NotAvailable

                // Running out of results is the normal end of paging, so it ends silently with no
                // log and no dialog.
                when (throwable) {
                    is OrderServiceException.OrdersNoMoreResultsException -> return@launch
                }

                logger.logError(TAG, throwable, message = "💥 Error while trying to fetch more pending orders.")

                showOrdersError(throwable)
            }
        }
    }

    fun loadMorePreviousOrders() {
        // Mirrors loadMorePendingOrders but reads and writes previousPagination, using the
        // previous-orders loader.
        val nextStartIndex = (previousPagination.value as? Pagination.Available)?.startIndex ?: return

        viewModelScope.launch {
            try {
                val result = loadMorePreviousOrders.loadOrdersPage(
                    startIndex = nextStartIndex,
                )
                previousPagination.value = result.previousOrdersPagination

                logger.logDebug(TAG, message = "More previous orders load done.")
            } catch (throwable: Throwable) {
                // As for pending orders, any failure stops further paging of previous orders.
                previousPagination.value = Pagination.NotAvailable

                when (throwable) {
                    is OrderServiceException.OrdersNoMoreResultsException -> return@launch
                }

                logger.logError(TAG, throwable, message = "💥 Error while trying to fetch more previous orders.")

                showOrdersError(throwable)
            }
        }
    }

    /**
     * Also read each time orderListState rebuilds, as isWismoEnabled.
     */
    fun isFeatureEnabled() = featureToggleHelper.isWismoEnabled

    fun isUserAuthenticated() = authenticator.isAuthenticated

    companion object {
        /**
         * The same tag is used for every log call in this class.
         */
        private const val TAG = "OrdersActivityViewModel"
    }
}
