/*
 * Backs the order details screen by merging several live sources into UI state. The sources are
 * the order summary with delivery tracking, the booked slot, trolley state and conflicts, the
 * calendar-event status and the banner and cancel flags. Construction starts observing the order
 * at once. The screen then calls loadOrderProducts to fetch product lines and refresh the trolley,
 * while cancelOrder and addOrRemoveCalendarEvent run user actions. Feedback goes to
 * navigationEvents, and load progress goes to viewState. Failures are logged and mapped to a
 * LoadState and, for cancel and calendar actions, to a FeedbackAction.
 */
package product.info

import SA.B
import SA.s
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.calendar2.OrderCalendarManager
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.database.feature.customer.model.CachedAddress
import com.alrato.database.feature.slot.CachedSlotInfo
import com.alrato.database.feature.trolley.model.CachedTrolley
import com.alrato.groceries.features.checkout.confirmation.CalendarEventStateFactory
import com.alrato.sdk.domain.core.orders.OrderSummary
import com.alrato.sdk.domain.core.orders.OrderSummaryWithDeliveryTracking
import com.alrato.sdk.domain.core.search.SearchRepository
import com.alrato.sdk.services.orders.error.OrderServiceException
import com.alrato.sdk.services.orders.model.RemoteConflictType
import connectivity.ConnectivityHandler
import app.analytics.DeliveryTrackingEvent
import app.dispatch.DispatcherProvider
import error.handling.ErrorHandlerImpl
import app.featuretoggle.FeatureToggleHelper
import app.orders.feedback.FeedbackAction
import flows.withFetch
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.extensions2.LiveDataCombiner
import app.formatting.LoadState
import logging.Logger
import app.orderdetails2.OrderDetailsMapper
import orderevents.PaymentFailedActions
import orderevents.PaymentFailedActionsImpl
import app.orderdetails.OrderDetailItem
import app.orderdetails.OrderDetailsCard
import app.orderdetails.OrderDetailsItem
import app.orderdetails.OrderDetailsProduct
import app.orders5.OrdersRepository
import app.lanbevan.OrderTrackingLoader
import analytics.events.view.SelectItemTracker
import app.search.params.LineSearchParams
import app.slot.booking.GetBookedSlot
import app.service.TrolleyRepository
import app.trolley.service.TrolleyLoader

class OrderDetailsViewModel(
    private val orderId: String,
    private val firebaseScreen: FirebaseScreen,
    private val alratoCalendar: OrderCalendarManager,
    private val dispatcherProvider: DispatcherProvider,
    private val ordersRepository: OrdersRepository,
    private val searchRepository: SearchRepository,
    private val uiDataProvider: OrderDetailsMapper,
    private val calendarEventMessageStateProvider: CalendarEventStateFactory,
    private val deliveryTrackingEventTracker: DeliveryTrackingEvent,
    private val refreshTrolleyUseCase: TrolleyLoader,
    private val getOrder: OrderTrackingLoader,
    private val productClickEventTracker: SelectItemTracker,
    private val selfServePaymentResolutionEventsDelegate: PaymentFailedActionsImpl,
    private val logger: Logger,
    private val errorHandlerImpl: ErrorHandlerImpl,
    private val connectivityHandler: ConnectivityHandler,
    private val featureToggleHelper: FeatureToggleHelper,
    trolleyRepository: TrolleyRepository,
    getBookedSlot: GetBookedSlot,
) : ViewModel(), PaymentFailedActions by selfServePaymentResolutionEventsDelegate {

    // region inner classes
    interface Factory {
        /**
         * Only orderId and firebaseScreen vary per instance; every other constructor argument has
         * to be supplied by whatever implements this interface.
         */
        fun create(
            orderId: String,
            firebaseScreen: FirebaseScreen,
        ): OrderDetailsViewModel
    }
    // endregion

    // region fields
    private val isAddedToCalendar: LiveData<Boolean> =
        alratoCalendar.observeCalendarEventId(orderId).map { it != null }

    /**
     * Converted with the ViewModel's coroutine context, so collection is tied to this ViewModel's
     * lifetime rather than to any single observer.
     */
    private val bookedSlot: LiveData<CachedSlotInfo> =
        getBookedSlot
            .observeBookedSlot()
            .B()
            .asLiveData(viewModelScope.coroutineContext)

    private val trolley: LiveData<CachedTrolley> = trolleyRepository.liveTrolley

    private val trolleyAmending: LiveData<Boolean> = trolleyRepository.observeHasPendingUpdates

    /**
     * Starts as true so calendarEventState and productsState produce content until hideAmendBanner
     * is called; onAmendCancelled sets it back to true.
     */
    private val amendBannerVisible: MutableLiveData<Boolean> = MutableLiveData(true)

    private val orderSummaryLiveData = MutableLiveData<OrderSummaryWithDeliveryTracking>()
    /**
     * Seeded with placeholder items so productsState has a recommendations value before
     * loadOrderProducts finishes; that method later replaces it with the built product section.
     */
    private val recommendationsLiveData = MutableLiveData<List<OrderDetailItem>>(uiDataProvider.placeholderItems())
    /**
     * Filled from a background thread in fetchProductDetails, hence the postValue there.
     */
    private val productDetailsLiveData = MutableLiveData<List<OrderDetailItem>>()

    private val isCancelling = MutableLiveData(false)

    private val hasConflicts: LiveData<Boolean> = trolleyRepository
        .observeConflictsByType(RemoteConflictType.HARD)
        .map { list -> list.isNotEmpty() }

    /**
     * True only when there are no hard conflicts and the trolley has pending updates; for example
     * no conflicts with pending updates gives true, and any hard conflict gives false.
     */
    private val canAmend: LiveData<Boolean> = LiveDataCombiner
        .zip(hasConflicts, trolleyAmending)
        .map { it.first.not() && it.second }

    /**
     * The six values are destructured by position, so the fourth (calendar status) becomes
     * inCalendar and the sixth (canAmend) becomes canEdit; reordering the arguments would silently
     * swap fields. distinctUntilChanged drops a combined value equal to the previous one, so
     * downstream mappings are not rebuilt for repeats.
     */
    private val orderDetailsState: LiveData<OrderDetailsItem> = LiveDataCombiner
        .zipSextet(
            orderSummaryLiveData,
            trolleyRepository.observeOrderEditable(orderId),
            bookedSlot,
            isAddedToCalendar,
            trolley,
            canAmend,
        )
        .distinctUntilChanged()
        .map { (tracking, isAmendable, slot, isAmending, trolley, canAmend) ->
            OrderDetailsItem(
                orderSummary = tracking.orderSummary,
                deliveryTracking = tracking.deliveryTracking,
                slot = slot,
                orderAddress = buildAddress(tracking.orderSummary),
                isAmendable = isAmendable,
                isTrolleyAmending = trolley.isAmendingOrder,
                inCalendar = isAmending,
                canEdit = canAmend,
                canEditSlot = trolley.slotChangeable,
            )
        }

    /**
     * Yields null while the amend banner is hidden, so the card disappears without the underlying
     * order state changing.
     */
    val calendarEventState: LiveData<OrderDetailsCard?> = LiveDataCombiner
        .zip(orderDetailsState, amendBannerVisible)
        .map { (item, isAmendedBannerVisible) ->
            if (isAmendedBannerVisible) {
                // Reads the trolley toggle at mapping time, so a toggle change shows up only when
                // one of the combined sources emits again.
                uiDataProvider.createOrderDetailsItem(item, isTrolleyEnabled())
            } else {
                null
            }
        }

    val navigationEvents: IA.b_2<FeedbackAction> = IA.b_2.t0()
    val viewState: MutableLiveData<LoadState> = MutableLiveData()

    /**
     * Read once during construction; later changes to the toggle are not reflected in this value.
     */
    val isAmendEnabled: Boolean = featureToggleHelper.isBottomNavigationEnabled

    /**
     * A getter, so each access builds a new list of skeleton items followed by placeholder items.
     */
    val allProducts: List<OrderDetailItem>
        get() = uiDataProvider.skeletonItems() + uiDataProvider.placeholderItems()

    /**
     * Returns an empty list instead of order items while the amend banner is hidden.
     */
    val productsState: LiveData<List<OrderDetailItem>> = LiveDataCombiner.zipQuint(
        orderDetailsState,
        productDetailsLiveData,
        isCancelling,
        recommendationsLiveData,
        amendBannerVisible,
    ).map { (orderDetails,
                productSection,
                isCancelling,
                recommendations,
                isAmendedBannerVisible) ->
        if (isAmendedBannerVisible) {
            uiDataProvider.buildOrderItems(
                orderDetailsItem = orderDetails,
                isCancelling = isCancelling,
                trolleyEnabled = isTrolleyEnabled(),
                recommendations = recommendations,
                details = productSection,
            )
        } else {
            listOf()
        }
    }
    // endregion

    // region handlers
    private val calendarExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        logger.logError(LOG_TAG, throwable, "💥 Error adding event to calendar.")

        // The state is read when the error arrives, so isAdding reflects the calendar status at
        // that time, not necessarily the status when the action started.
        val orderDetails = orderDetailsState.value
        // Without loaded order details there is no order type to build a message, so the generic
        // retry action is used instead.
        if (orderDetails == null) {
            navigationEvents.d(FeedbackAction.RetryAction)
        } else {
            val message = calendarEventMessageStateProvider.getErrorState(
                isAdding = !orderDetails.inCalendar,
                throwable = throwable,
                orderType = orderDetails.orderType,
            )
            navigationEvents.d(FeedbackAction.CalendarEventMessageAction(message))
        }
    }
    // endregion

    // region fields
    private val compositeDisposable = kA.a_2()

    /**
     * Placed after the LiveData fields it writes to, because Kotlin runs initializers in
     * declaration order and an earlier init would touch uninitialized fields.
     */
    init {
        observeOrder(orderId = orderId)
    }
    // endregion

    // region private methods
    private fun buildAddress(order: OrderSummary): CachedAddress {
        // Collection orders get an empty id and only the branch name and postcode; delivery orders
        // copy the slot address lines and fall back to an empty id when it is null.
        return if (order.isClickAndCollect) {
            // Collection orders show the branch name as the first address line
            CachedAddress(
                id = "",
                line1 = order.branchName,
                postcode = order.slotAddress.postalCode,
            )
        } else {
            CachedAddress(
                id = order.slotAddress.id.orEmpty(),
                line1 = order.slotAddress.line1,
                line2 = order.slotAddress.line2,
                line3 = order.slotAddress.line3,
                postcode = order.slotAddress.postalCode,
            )
        }
    }

    private fun handleError(throwable: Throwable) {
        logger.logError(LOG_TAG, throwable, "💥 Error fetching product order details.")

        // Connectivity is checked first, so an OrderNotFoundException raised while offline still
        // produces NETWORK_ERROR.
        viewState.value = when {
            !connectivityHandler.isConnected() -> LoadState.NETWORK_ERROR
            throwable is OrderServiceException.OrderNotFoundException -> LoadState.NOT_FOUND
            else -> LoadState.REQUEST_FAILED
        }
    }

    private suspend fun refreshTrolley() {
        // Fetches only when no trolley value is held yet, so a trolley already present is not
        // reloaded.
        if (trolley.value == null) {
            refreshTrolleyUseCase.fetchTrolley()
        }
    }

    /**
     * Posts the detail lines as a side effect, then returns the product section that
     * loadOrderProducts stores in recommendationsLiveData.
     */
    private suspend fun fetchProductDetails(orderId: String): List<OrderDetailItem> =
        ordersRepository.fetchOrderDetails(orderId).let { details ->
            val detailLines = uiDataProvider.buildDetailLines(details)

            productDetailsLiveData.postValue(detailLines)

            val lineNumbers = details.orderLineNumbers.toSet()

            // With no line numbers, the search is skipped and an empty section is returned; the
            // detail lines have already been posted.
            if (lineNumbers.isEmpty()) {
                return listOf()
            }

            val params =
                LineSearchParams.ByLineNumbers(
                    lineNumbers = lineNumbers.toList(),
                )

            val productDetails = searchRepository.getRefreshedProductDetailsList(params)
            uiDataProvider.buildProductSection(orderedLines = details.orderLines, productDetails = productDetails)
        }

    private fun fetchOrderSummary(): Flow<OrderSummaryWithDeliveryTracking> =
        ordersRepository.observeOrderWithTracking(orderId = orderId)
            .s()
            .withFetch { getOrder.getOrderWithTracking(orderId = orderId) }
            .onEach { (_, deliveryTracking) ->
                if (deliveryTracking != null) {
                    notifyAmended()
                }
            }

    private fun notifyAmended() {
        deliveryTrackingEventTracker.track(
            DeliveryTrackingEvent.ScreenSourceParams(
                firebaseScreen = firebaseScreen,
            )
        )
    }
    // endregion

    // region overridden methods
    override fun clickPayNow(orderId: String, orderValue: String) {
        selfServePaymentResolutionEventsDelegate.clickPayNow(orderId, orderValue)
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.d()
    }
    // endregion

    // region public methods
    fun cancelOrder(orderId: String) {
        // The handler may run on any thread, so it relaunches in viewModelScope before writing
        // viewState and sending actions.
        val cancelOrderExceptionHandler = CoroutineExceptionHandler { _, throwable ->
            viewModelScope.launch {
                // GENERIC_ERROR is set first and stays when the error is neither an
                // OrderServiceException nor classified by errorHandlerImpl; in that case no action
                // is sent.
                this@OrderDetailsViewModel.viewState.value = LoadState.GENERIC_ERROR
                logger.logError(LOG_TAG, throwable, "💥 Error cancelling order {$orderId}.")

                when (throwable) {
                    is OrderServiceException -> {
                        navigationEvents.d(
                            FeedbackAction.CancelOrderErrorAction(throwable.errorType),
                        )
                    }
                    else -> {
                        val loadState = errorHandlerImpl.classify(throwable)
                        if (loadState != null) {
                            this@OrderDetailsViewModel.viewState.value = loadState
                            // Maps the classified state to feedback: NETWORK_ERROR dismisses,
                            // GENERIC_ERROR reloads, deep link and SSL handshake errors retry, and
                            // any other state sends NoOpAction.
                            val action = when (loadState) {
                                LoadState.NETWORK_ERROR -> FeedbackAction.DismissAction
                                LoadState.GENERIC_ERROR -> FeedbackAction.ReloadAction
                                LoadState.DEEP_LINK_ERROR,
                                LoadState.SSL_HANDSHAKE_ERROR,
                                -> FeedbackAction.RetryAction
                                else -> FeedbackAction.NoOpAction
                            }
                            navigationEvents.d(action)
                        }
                    }
                }
            }
        }

        viewModelScope.launch(cancelOrderExceptionHandler) {
            this@OrderDetailsViewModel.viewState.value = LoadState.LOADING
            // If deleteOrder throws, HAS_CONTENT is never set and the handler above decides the
            // state.
            ordersRepository.deleteOrder(orderId)
            this@OrderDetailsViewModel.viewState.value = LoadState.HAS_CONTENT
            logger.logDebug(LOG_TAG, message = "Order {$orderId} was cancelled with success.")
        }
    }

    fun loadOrderProducts() {
        // Stops early with NETWORK_ERROR when offline, so no coroutine is started.
        if (!connectivityHandler.isConnected()) {
            viewState.value = LoadState.NETWORK_ERROR
            return
        }

        // Relaunches in viewModelScope because handleError writes viewState.value directly.
        val loadProductsExceptionHandler = CoroutineExceptionHandler { _, throwable ->
            viewModelScope.launch {
                handleError(throwable)
            }
        }

        viewModelScope.launch(loadProductsExceptionHandler) {
            // Both tasks start together on the IO dispatcher; a failure in either cancels the
            // launch and goes to loadProductsExceptionHandler.
            val trolleyRefresh = async(dispatcherProvider.io()) { refreshTrolley() }
            val products = async(dispatcherProvider.io()) { fetchProductDetails(orderId) }

            // Waiting for the trolley refresh before publishing ensures HAS_CONTENT is set only
            // after both tasks finish.
            trolleyRefresh.await()
            recommendationsLiveData.value = products.await()
            viewState.value = LoadState.HAS_CONTENT
        }
    }

    /**
     * Returns false until order details have loaded.
     */
    fun isOrderAmendable(): Boolean = orderDetailsState.value?.isAmendable ?: false

    fun addOrRemoveCalendarEvent() {
        // Snapshotted before launching, so the add-or-delete decision and the success message both
        // use the state as it was at the tap.
        val orderDetails = orderDetailsState.value
        if (orderDetails == null) {
            navigationEvents.d(FeedbackAction.RetryAction)
        } else {
            viewModelScope.launch(calendarExceptionHandler) {
                // Calendar changes run on the IO dispatcher; the message afterwards is built back
                // in the launch context.
                withContext(dispatcherProvider.io()) {
                    // An order already in the calendar has its event deleted; otherwise the event
                    // is added from the slot date, times and long address.
                    if (orderDetails.inCalendar) {
                        alratoCalendar.deleteCalendarEvent(orderDetails.orderSummary.orderId)
                    } else {
                        alratoCalendar.addOrderToCalendar(
                            orderId = orderDetails.orderSummary.orderId,
                            orderType = orderDetails.orderSummary.orderType,
                            slotDate = orderDetails.orderSummary.slotDate,
                            startTime = orderDetails.orderSummary.slotStartTime,
                            endTime = orderDetails.orderSummary.slotEndTime,
                            address = orderDetails.orderSummary.slotAddress.longAddress,
                        )
                    }
                }

                val message = calendarEventMessageStateProvider.getEventState(
                    isAdding = orderDetails.inCalendar.not(),
                    orderType = orderDetails.orderType,
                )
                logger.logDebug(LOG_TAG, message = "onCalendarAction message: $message")
                navigationEvents.d(FeedbackAction.CalendarEventMessageAction(message))
            }
        }
    }

    fun isTrolleyEnabled(): Boolean = featureToggleHelper.isDrateVel

    fun onAmendCancelled() {
        logger.logDebug(LOG_TAG, message = "Cancelled amend order.")
        // Makes the banner visible again, which restores the calendar card and the product list.
        amendBannerVisible.value = true
    }

    /**
     * Each call starts another collection in viewModelScope; earlier collections are not cancelled
     * here.
     */
    fun observeOrder(orderId: String) {
        viewState.value = LoadState.LOADING
        // flowOn moves only the upstream work to IO; the onEach below runs in viewModelScope,
        // where setting .value directly is allowed. catch handles upstream errors, after which
        // this collection ends and no further summaries arrive.
        fetchOrderSummary()
            .flowOn(dispatcherProvider.io())
            .onEach { orderSummary -> orderSummaryLiveData.value = orderSummary }
            .catch { throwable ->
                handleError(throwable)
            }
            .launchIn(scope = viewModelScope)
    }

    fun hideAmendBanner() {
        // Hiding the banner makes calendarEventState emit null and productsState emit an empty
        // list.
        amendBannerVisible.value = false
    }

    fun showCancelProgress() {
        // Feeds the isCancelling value passed into buildOrderItems; nothing in this class sets it
        // back to false.
        isCancelling.value = true
    }

    fun onProductClicked(product: OrderDetailsProduct, position: Int, findingMethod: String) {
        // A missing effective price passes a null amount; the two null arguments are passed as
        // they are.
        productClickEventTracker.trackSelectItem(
            product.lineNumber,
            position,
            firebaseScreen,
            findingMethod,
            product.effectivePrice?.amount,
            product.promotionText,
            null,
            product.isInTrolley,
            product.isSponsored,
            null,
        )
    }

    override fun callCustomerCare() {
        selfServePaymentResolutionEventsDelegate.callCustomerCare()
    }
    // endregion

    companion object {
        // region const values
        private const val LOG_TAG = "OrderDetailsFragmentViewModel"
        // endregion
    }
}
